/*
 * Generic list adapter built on view binding. Subclasses supply a binding for each view type and
 * fill it for each item, while the base keeps the backing list and creates BaseBindViewHolder
 * instances. onCreateViewHolder goes through onCreateDefViewHolder to getViewBinding, and
 * onBindViewHolder casts the holder and calls onBindDefViewHolder with getItem. setData, addAll
 * and removeAt change the list and then send the matching change notification.
 */
package com.veltanor.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

class BaseBindViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)

abstract class BaseRecyclerViewAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseViewHolder>() {

    val data: MutableList<T> = ArrayList()

    var onItemClickListener: ((View, Int) -> Unit)? = null

    /**
     * JvmName is needed because this function would otherwise have the same JVM signature as the
     * setter of onItemClickListener.
     */
    @JvmName("setItemClickListener")
    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClickListener = listener
    }

    abstract fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

    abstract fun onBindDefViewHolder(holder: BaseBindViewHolder<VB>, item: T?, position: Int)

    open fun onCreateDefViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseBindViewHolder(getViewBinding(layoutInflater, parent, viewType))

    open fun getDefItemViewType(position: Int) = 0

    override fun getItemViewType(position: Int) = getDefItemViewType(position)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        onCreateDefViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The position is read when the click happens, not at bind time, so it follows inserts and
        // removals; it can be -1 during a removal, and getItem(-1) then gives null.
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { listener(it, holder.bindingAdapterPosition) }
        }
        // If an override of onCreateDefViewHolder returns a plain BaseViewHolder, this cast throws
        // ClassCastException.
        onBindDefViewHolder(holder as BaseBindViewHolder<VB>, getItem(position), position)
    }

    fun getItem(position: Int): T? = data.getOrNull(position)

    fun setData(list: List<T>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun addAll(list: List<T>?) {
        // Null or empty input changes nothing and sends no notification.
        if (list.isNullOrEmpty()) return
        data.addAll(list)
        // The range starts at the old size. Adding 3 items to 5 notifies positions 5 to 7.
        notifyItemRangeInserted(data.size - list.size, list.size)
    }

    fun removeAt(position: Int) {
        // A position out of range throws from the list before any notification is sent.
        data.removeAt(position)
        notifyItemRemoved(position)
    }
}
