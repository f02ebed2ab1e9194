/*
 * Fluent builder that configures one BaseDialog. The setters record size, gravity, animation and
 * bottom offset, and create applies them to the dialog window. The self-type parameter B lets
 * subclass builders chain their own setters.
 */
package com.veltanor.base.base

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

class BaseDialogFragment {

    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(activity: Activity) {

        val context: Context = activity

        val resources: Resources get() = context.resources

        /**
         * The dialog is created with the builder, so setContentView and setCanceledOnTouchOutside
         * act on it at once. The window settings wait until create.
         */
        private val dialog = BaseDialog(activity)
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var gravity = Gravity.CENTER
        private var animStyle = 0
        private var marginBottom = 0
        private val self get() = this as B

        fun setContentView(view: View): B = self.also { dialog.setContentView(view) }

        fun setWidth(width: Int): B = self.also { this.width = width }

        fun setHeight(height: Int): B = self.also { this.height = height }

        fun setGravity(gravity: Int): B = self.also { this.gravity = gravity }

        fun setAnimStyle(animStyle: Int): B = self.also { this.animStyle = animStyle }

        fun setMarginBottom(margin: Int): B = self.also { marginBottom = margin }

        fun setCanceledOnTouchOutside(cancel: Boolean): B = self.also { dialog.setCanceledOnTouchOutside(cancel) }

        open fun create(): BaseDialog {
            dialog.window?.apply {
                setLayout(width, height)
                setGravity(gravity)
                // An animStyle of 0 keeps the window's default animation.
                if (animStyle != 0) setWindowAnimations(animStyle)
                // y shifts the window away from its gravity edge. With BOTTOM gravity, it raises
                // the dialog by marginBottom pixels.
                attributes = attributes.also { it.y = marginBottom }
            }
            return dialog
        }

        /**
         * Each show calls create again, which reapplies the current settings to the same dialog.
         */
        open fun show() = create().show()

        open fun dismiss() = dialog.dismiss()
    }
}
