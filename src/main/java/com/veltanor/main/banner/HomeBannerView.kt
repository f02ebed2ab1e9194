package com.veltanor.main.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.veltanor.common.model.Banner

/** The home banner: one page per [Banner], swiped by hand. */
class HomeBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val pager = ViewPager2(context)
    val adapter = HomeBannerAdapter()

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.adapter = adapter
    }

    fun setData(list: List<Banner>) = adapter.setData(list)

    /** true while home is in device selection: the banner then ignores swipes. */
    fun setSwipeLocked(locked: Boolean) {
        pager.isUserInputEnabled = !locked
    }
}
