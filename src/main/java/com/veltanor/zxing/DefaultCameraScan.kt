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
import com.veltanor.stub.camera.StandInCamera
import com.veltanor.zxing.analyze.MultiFormatAnalyzer

/**
 * Shows the camera's frames in [previewView] and decodes each with the analyzer while analysing is on.
 * Zoom and the light thresholds have no effect on this camera.
 */
class DefaultCameraScan(private val activity: FragmentActivity, private val previewView: PreviewView) : CameraScan() {

    private var callback: OnScanResultCallback? = null
    private var playBeep = false
    private var vibrate = false
    private var analyzer: MultiFormatAnalyzer? = null
    private var analyzeImage = false
    private var beep: ToneGenerator? = null

    override fun setOnScanResultCallback(callback: OnScanResultCallback?) = apply { this.callback = callback }

    override fun setPlayBeep(playBeep: Boolean) = apply { this.playBeep = playBeep }

    override fun setVibrate(vibrate: Boolean) = apply { this.vibrate = vibrate }

    override fun setNeedAutoZoom(needAutoZoom: Boolean) = this

    override fun setNeedTouchZoom(needTouchZoom: Boolean) = this

    override fun setDarkLightLux(lightLux: Float) = this

    override fun setBrightLightLux(lightLux: Float) = this

    override fun setAnalyzer(analyzer: MultiFormatAnalyzer?) = apply { this.analyzer = analyzer }

    override fun setAnalyzeImage(analyze: Boolean) = apply { analyzeImage = analyze }

    override fun startCamera() = StandInCamera.open { frame -> activity.runOnUiThread { onFrame(frame) } }

    private fun onFrame(frame: Bitmap) {
        previewView.background = BitmapDrawable(previewView.resources, frame)
        val result = (if (analyzeImage) analyzer?.analyze(frame) else null) ?: return
        if (playBeep) (beep ?: ToneGenerator(AudioManager.STREAM_MUSIC, 100).also { beep = it }).startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        if (vibrate) (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(150)
        if (callback?.onScanResultCallback(result) != true) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", result.text))
            activity.finish()
        }
    }

    override fun isTorchEnabled() = StandInCamera.torch

    override fun enableTorch(torch: Boolean) {
        StandInCamera.torch = torch
    }

    override fun release() {
        StandInCamera.close()
        beep?.release()
    }
}
