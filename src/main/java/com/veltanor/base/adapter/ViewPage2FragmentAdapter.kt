/*
 * ViewPager2 adapter over a SparseArray of fragments, paged by index in key order. Item ids come
 * from each fragment instance's identity hash. When setData swaps the array, containsItem no
 * longer matches fragments that are gone, so the pager drops their pages.
 */
package com.veltanor.base.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPage2FragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private var fragments: SparseArray<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    fun setData(fragments: SparseArray<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getItemCount() = fragments.size()

    /**
     * Returns the stored instance, so each fragment object backs one page.
     */
    override fun createFragment(position: Int): Fragment = fragments.valueAt(position)

    override fun getItemId(position: Int) = System.identityHashCode(fragments.valueAt(position)).toLong()

    override fun containsItem(itemId: Long) = (0 until fragments.size()).any { getItemId(it) == itemId }
}
