/*
 * Feeds banners into a pager, one full-size ImageView per item, and reports the first time page 0
 * is bound. setData replaces the whole list and redraws every page. setOnFirstFrameTimeCall arms a
 * one-shot callback that onBindViewHolder fires and then clears.
 */
package com.veltanor.main.banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.veltanor.common.model.Banner
import com.veltanor.glide.setUrl

class HomeBannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data = mutableListOf<Banner>()
    /**
     * Null until armed and again once fired; calling setOnFirstFrameTimeCall again re-arms it.
     */
    private var onFirstFrameTime: (() -> Unit)? = null

    fun setData(list: List<Banner>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnFirstFrameTimeCall(callback: () -> Unit) {
        onFirstFrameTime = callback
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // The literal is a Long in Kotlin because it exceeds Int range. toInt keeps its low 32
        // bits, giving the negative Int that setBackgroundColor takes.
        image.setBackgroundColor(0xFF9CC2FF.toInt())
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setUrl(data[position].imageUrl)
        if (position == 0) {
            onFirstFrameTime?.invoke()
            // Clearing it here means that a later rebind of page 0, such as swiping back, does not
            // fire the callback again.
            onFirstFrameTime = null
        }
    }
}
