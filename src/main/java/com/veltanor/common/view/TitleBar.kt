/*
 * A custom title bar view that inflates its layout into itself, reads the title and right text
 * from XML attributes, and lets code change the title later.
 */
package com.veltanor.common.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.veltanor.common.R

/**
 * Back button, centred title and an optional right text (app:title, app:rightText). The back
 * button closes the activity unless a caller sets its own click.
 */
class TitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val leftLayoutView: View
    val rightTextView: TextView
    private val titleView: TextView

    init {
        // Passing this view as root attaches the layout's views to this FrameLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this)
        leftLayoutView = findViewById(R.id.tv_title_bar_left)
        titleView = findViewById(R.id.tv_title_bar_title)
        rightTextView = findViewById(R.id.tv_title_bar_right)
        // A missing attribute yields null text; recycle must come after the reads, because the
        // TypedArray cannot be used once it is recycled.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        titleView.text = a.getString(R.styleable.TitleBar_title)
        rightTextView.text = a.getString(R.styleable.TitleBar_rightText)
        a.recycle()
        // When the context is not an Activity, such as a wrapped context, the default click does
        // nothing.
        leftLayoutView.setOnClickListener { (context as? Activity)?.finish() }
    }

    /**
     * Reads and writes go straight to the title view.
     */
    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }
}
