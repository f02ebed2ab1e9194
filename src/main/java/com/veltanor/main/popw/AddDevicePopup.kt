/*
 * A popup offering two actions: add a device or scan a QR code. Each action closes the popup and
 * then starts its screen with the context the popup was built with.
 */
package com.veltanor.main.popw

import android.content.Context
import com.veltanor.base.ext.onClick
import com.veltanor.bluetooth.AddDeviceActivity
import com.veltanor.common.model.Devices
import com.veltanor.main.R
import com.veltanor.zxing.activity.ScanQrCodeActivity
import razerdp.basepopup.BasePopupWindow

/** The home "+" menu: add a device, scan a code. */
class AddDevicePopup(context: Context, devices: MutableList<Devices>) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.popup_add_device)
        findViewById<android.view.View>(R.id.tv_pop_add_device).onClick {
            // Closes the popup first so it does not stay over the new screen.
            dismiss()
            AddDeviceActivity.start(context)
        }
        findViewById<android.view.View>(R.id.tv_pop_sweep).onClick {
            dismiss()
            ScanQrCodeActivity.start(context)
        }
    }
}
