/*
 * EditText that shows a clear icon at its end while it has focus and text. Tapping the icon area
 * empties the field. Text changes and focus changes both refresh the icon.
 */
package com.veltanor.base.weights

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged

class ClearEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private val clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)!!

    init {
        doAfterTextChanged { updateClearIcon() }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    private fun updateClearIcon() {
        // setCompoundDrawables uses the bounds the caller sets, so they are sized to the line
        // height on each update.
        clearIcon.setBounds(0, 0, lineHeight, lineHeight)
        val icons = compoundDrawables
        // The other three drawables are kept; index 2 is the right-hand slot.
        setCompoundDrawables(icons[0], icons[1], if (hasFocus() && !text.isNullOrEmpty()) clearIcon else null, icons[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A release whose x is past the width minus the total right padding, which includes the
        // icon, counts as a tap on the icon.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null && event.x >= width - totalPaddingRight) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
