package com.veltanor.zxing

import com.google.zxing.Result
import com.veltanor.zxing.analyze.MultiFormatAnalyzer

/**
 * A camera that scans its frames for codes and reports them to [OnScanResultCallback].
 */
abstract class CameraScan {

    interface OnScanResultCallback {
        /** true: the screen handles the result and scanning goes on; false: the scan closes with the result. */
        fun onScanResultCallback(result: Result?): Boolean
    }

    abstract fun setOnScanResultCallback(callback: OnScanResultCallback?): CameraScan

    abstract fun setPlayBeep(playBeep: Boolean): CameraScan

    abstract fun setVibrate(vibrate: Boolean): CameraScan

    abstract fun setNeedAutoZoom(needAutoZoom: Boolean): CameraScan

    abstract fun setNeedTouchZoom(needTouchZoom: Boolean): CameraScan

    abstract fun setDarkLightLux(lightLux: Float): CameraScan

    abstract fun setBrightLightLux(lightLux: Float): CameraScan

    abstract fun setAnalyzer(analyzer: MultiFormatAnalyzer?): CameraScan

    abstract fun setAnalyzeImage(analyze: Boolean): CameraScan

    abstract fun startCamera()

    abstract fun isTorchEnabled(): Boolean

    abstract fun enableTorch(torch: Boolean)

    abstract fun release()
}
