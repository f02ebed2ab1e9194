/*
 * Singleton View callback whose invoke ignores the view and does nothing.
 */
package com.veltanor.scene.activity

import android.view.View

object InitListenerCallback : (View) -> Unit {

    override fun invoke(view: View) {

    }
}
