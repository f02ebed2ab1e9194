/*
 * Short toasts through the Application context. Null or empty text shows nothing, and a resource
 * id is resolved to text first.
 */
package com.veltanor.base.toast

import android.widget.Toast
import androidx.annotation.StringRes
import com.veltanor.base.helper.ArrowAppHelper

object Toaster {

    fun show(text: CharSequence?) {
        if (!text.isNullOrEmpty()) Toast.makeText(ArrowAppHelper.application, text, Toast.LENGTH_SHORT).show()
    }

    fun show(@StringRes id: Int) = show(ArrowAppHelper.application.getText(id))
}
