/*
 * Connects a camera to a preview view and a barcode analyzer. startCamera opens the camera with a
 * frame callback that moves to the UI thread. onFrame paints each frame and decodes it when
 * enabled. When a code is found it beeps and vibrates, then either hands the result to the
 * callback or finishes the activity with it. The setters return this for chaining, and release
 * ends the camera and the beep.
 */
package com.veltanor.zxing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Vibrator
import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity
import com.google.zxing.Result
import com.veltanor.stub.camera.StandInCamera
import com.veltanor.zxing.analyze.MultiFormatAnalyzer

/**
 * Shows the camera's frames in [previewView] and, while analysing is on, decodes each with the analyzer
 * and reports a code to [OnScanResultCallback]. Zoom and the light thresholds have no effect on this camera.
 */
open class CameraScan(private val activity: FragmentActivity, private val previewView: PreviewView) {

    interface OnScanResultCallback {
        /** true: the screen handles the result and scanning goes on; false: the scan closes with the result. */
        fun onScanResultCallback(result: Result?): Boolean
    }

    private var callback: OnScanResultCallback? = null
    private var playBeep = false
    private var vibrate = false
    private var analyzer: MultiFormatAnalyzer? = null
    /**
     * Off by default, so frames are only shown until setAnalyzeImage(true) is called.
     */
    private var analyzeImage = false
    /**
     * Created on the first beep and reused after that.
     */
    private var beep: ToneGenerator? = null

    fun setOnScanResultCallback(callback: OnScanResultCallback?) = apply { this.callback = callback }

    fun setPlayBeep(playBeep: Boolean) = apply { this.playBeep = playBeep }

    fun setVibrate(vibrate: Boolean) = apply { this.vibrate = vibrate }

    fun setNeedAutoZoom(needAutoZoom: Boolean) = this

    fun setNeedTouchZoom(needTouchZoom: Boolean) = this

    fun setDarkLightLux(lightLux: Float) = this

    fun setBrightLightLux(lightLux: Float) = this

    fun setAnalyzer(analyzer: MultiFormatAnalyzer?) = apply { this.analyzer = analyzer }

    fun setAnalyzeImage(analyze: Boolean) = apply { analyzeImage = analyze }

    /**
     * runOnUiThread moves each frame's handling to the UI thread before views or the activity are
     * touched.
     */
    fun startCamera() = StandInCamera.open { frame -> activity.runOnUiThread { onFrame(frame) } }

    private fun onFrame(frame: Bitmap) {
        previewView.background = BitmapDrawable(previewView.resources, frame)
        // No analyzer, analysing switched off, or no code found all end here, after the frame has
        // been shown.
        val result = (if (analyzeImage) analyzer?.analyze(frame) else null) ?: return
        // Volume 100 is the top of ToneGenerator's range; the beep lasts 150 ms, and so does the
        // vibration below.
        if (playBeep) (beep ?: ToneGenerator(AudioManager.STREAM_MUSIC, 100).also { beep = it }).startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        if (vibrate) (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(150)
        // A null callback counts as false, so without one the first code found finishes the
        // activity with RESULT_OK and the text under SCAN_RESULT.
        if (callback?.onScanResultCallback(result) != true) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", result.text))
            activity.finish()
        }
    }

    fun isTorchEnabled() = StandInCamera.torch

    fun enableTorch(torch: Boolean) {
        StandInCamera.torch = torch
    }

    fun release() {
        StandInCamera.close()
        beep?.release()
    }
}
