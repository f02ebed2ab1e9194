package com.veltanor.common.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.manager.AppManager
import com.veltanor.common.R

/**
 * Inflates dialog_common (title, content, optional input, cancel and confirm) as the builder's content.
 */
internal fun BaseDialogFragment.Builder<*>.commonView(title: String): View =
    LayoutInflater.from(context).inflate(R.layout.dialog_common, null).also {
        it.text(R.id.tv_dialog_title).text = title
        setContentView(it)
        setWidth((AppManager.screenWidthPx * 0.8).toInt())
    }

internal fun View.text(id: Int): TextView = findViewById(id)
