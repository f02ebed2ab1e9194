/*
 * Tests ScanQrCodeActivity's two code sources, camera frames fed through StandInCamera and a photo
 * picked from the gallery, as well as the torch button and the denied-camera path. QR codes are
 * drawn with ZXing's QRCodeWriter into a BitMatrix. That matrix becomes an Android Bitmap for
 * camera frames, or PNG bytes registered on the content resolver for picked photos. The
 * DecodingMedia shadow replaces MediaStore's bitmap loading so that the picked bytes are really
 * decoded, and it records the thread that decoded them. A scan of the family payload must add user
 * 1 to group 3 and finish the screen, which joined() reads back from the Store.
 */
package com.veltanor.zxing

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.stub.camera.StandInCamera
import com.veltanor.stub.server.Store
import com.veltanor.stub.server.str
import com.veltanor.testing.ServerTest
import com.veltanor.zxing.activity.ScanQrCodeActivity
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Decodes the picked photo's stream as Android does (Robolectric's own getBitmap returns a blank bitmap), noting the thread. */
@Implements(MediaStore.Images.Media::class)
class DecodingMedia {
    companion object {
        /**
         * Set by each getBitmap call and never cleared, so it holds the thread of the latest
         * decode, even one from an earlier test.
         */
        var thread: Thread? = null

        @JvmStatic
        @Implementation
        fun getBitmap(cr: ContentResolver, url: Uri): Bitmap {
            thread = Thread.currentThread()
            return cr.openInputStream(url)!!.use { BitmapFactory.decodeStream(it) }
        }
    }
}

/**
 * Registers DecodingMedia for this class only, so the activity's MediaStore.Images.Media.getBitmap
 * calls reach it instead of Robolectric's blank version.
 */
@Config(shadows = [DecodingMedia::class])
class ScanQrCodeTest : ServerTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Its content "3" is the group that joined() checks; the same text is fed both as a camera
     * frame and as a photo.
     */
    private val family = """{"type":"5","content":"3"}"""

    /**
     * A 240 by 240 matrix whose set cells are dark; both helpers below render from it.
     */
    private fun qr(text: String): BitMatrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)

    /**
     * The pixel array is row-major: index it is column it % width and row it / width, so with
     * width 240 index 245 is (5, 1); set cells become opaque black and the others -1, which is
     * opaque white.
     */
    private fun bitmap(m: BitMatrix): Bitmap =
        Bitmap.createBitmap(IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) 0xFF000000.toInt() else -1 }, m.width, m.height, Bitmap.Config.ARGB_8888)

    /**
     * Picked photos reach the app as encoded bytes through the content resolver, so the matrix is
     * written as a PNG with AWT; in TYPE_INT_RGB, 0 is black and 0xFFFFFF is white.
     */
    private fun png(m: BitMatrix): ByteArray {
        val image = BufferedImage(m.width, m.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until m.width) for (y in 0 until m.height) image.setRGB(x, y, if (m[x, y]) 0 else 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /**
     * True once the Store has a member row for group 3 with userId 1.
     */
    private fun joined() = Store.filter("members", "groupId", "3").any { it.str("userId") == "1" }

    /**
     * Permissions are granted before launch so the activity finds them when it starts; with none
     * granted it asks, which the last test relies on.
     */
    private fun open(vararg granted: String): ScanQrCodeActivity {
        login()
        shadowOf(app).grantPermissions(*granted)
        return launch(ScanQrCodeActivity::class.java)
    }

    @Test
    fun cameraFrameWithFamilyCodeJoinsAfterPlainTextIsIgnoredAndTorchToggles() {
        val scan = open(Manifest.permission.CAMERA)
        val posted = mutableListOf<Any>()
        // Observed with the activity as owner, so the observer goes away when the test's
        // activities are closed.
        LiveDataBus.get().with("key_livedata_bus_family_management_groupId_join").observe(scan) { posted += it }
        val torch = scan.findViewById<View>(R.id.iv_flashlight)
        torch.performClick()
        // Each click flips both the camera's torch and the button's selected state.
        assertTrue(StandInCamera.torch && torch.isSelected)
        torch.performClick()
        assertFalse(StandInCamera.torch || torch.isSelected)

        // Text that is not the family payload leaves the screen open and joins nothing.
        StandInCamera.feed(bitmap(qr("hello")))
        assertFalse(scan.isFinishing)
        StandInCamera.feed(bitmap(qr(family)))
        idle { scan.isFinishing }
        assertTrue(joined())
        assertEquals(listOf<Any>("1"), posted)
    }

    @Test
    fun galleryPhotoWithoutCodeIsIgnoredThenFamilyCodeJoins() {
        val scan = open(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Picking a picture starts ACTION_PICK for a result, which the test answers itself with
        // receiveResult.
        scan.findViewById<View>(R.id.iv_item_picture_selection).performClick()
        val pick = shadowOf(scan).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        val blank = Uri.parse("content://media/picked/blank")
        // BitMatrix(200) has no set cells, so the PNG is a plain white 200 by 200 image with no
        // code in it.
        shadowOf(app.contentResolver).registerInputStream(blank, ByteArrayInputStream(png(BitMatrix(200))))
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, Intent().setData(blank))
        // A photo without a code changes nothing visible, so the wait ends when the activity's
        // lifecycleScope has no child job left, that is, when its decode has ended.
        idle { scan.lifecycleScope.coroutineContext.job.children.none() }
        assertFalse(scan.isFinishing || joined())
        val photo = Uri.parse("content://media/picked/qr")
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(png(qr(family))))
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))
        idle { scan.isFinishing }
        assertTrue(joined())
        // DecodingMedia.thread was set by the decode of the second photo, which must not run on
        // the main thread.
        assertNotSame("the photo is read off the main thread", Looper.getMainLooper().thread, DecodingMedia.thread)
    }

    @Test
    fun refusedCameraShowsTheHintWhoseConfirmOpensSettings() {
        // No permission is granted, so launching shows the permission-ask dialog first.
        val scan = open()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        val request = shadowOf(scan).lastRequestedPermission
        // Robolectric does not answer permission requests, so the denial is delivered by hand with
        // the recorded request code.
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val hint = ShadowDialog.getLatestDialog()
        assertTrue(hint !== ask && hint.isShowing)
        // tv_yes on the hint dialog opens the app's details settings page and finishes the scan
        // screen.
        hint.findViewById<View>(com.veltanor.common.R.id.tv_yes).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(scan).nextStartedActivity.action)
        assertTrue(scan.isFinishing)
    }
}
