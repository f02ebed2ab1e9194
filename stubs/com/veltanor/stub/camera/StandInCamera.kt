// Stands in for the phone's camera: it sees the images fed to it (each one a frame) and keeps the torch state.
package com.veltanor.stub.camera

import android.graphics.Bitmap

object StandInCamera {
    @Volatile
    var torch = false
    private var onFrame: ((Bitmap) -> Unit)? = null

    /** Turns the camera on; each image it sees next goes to [onFrame]. */
    fun open(onFrame: (Bitmap) -> Unit) {
        this.onFrame = onFrame
    }

    /** Turns the camera off, and its torch with it. */
    fun close() {
        onFrame = null
        torch = false
    }

    /** Holds [image] in front of the camera: an open camera takes it as its next frame. */
    fun feed(image: Bitmap) {
        onFrame?.invoke(image)
    }
}
