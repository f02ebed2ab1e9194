/*
 * Callbacks for drag-and-drop moves and swipes on list items.
 */
package com.veltanor.base.adapter

interface ItemTouchHelperAdapter {

    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onSwiped(position: Int)
}
