/*
 * Shows one image from a URL full screen and lets the user save it. The title bar's right text
 * asks for storage read and write permission. Only when both are granted does saveImage render the
 * image view to a bitmap and write it as a JPEG into the app's image directory.
 */
package com.veltanor.main.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.veltanor.base.base.BaseDataBindActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.toast.Toaster
import com.veltanor.base.utils.getStringFromResource
import com.veltanor.common.R
import com.veltanor.common.manager.FileManager
import com.veltanor.glide.setUrl
import com.veltanor.main.databinding.ActivityImagePreviewBinding
import com.veltanor.main.utils.ImageUtil
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.File
import kotlinx.coroutines.launch

class ImagePreviewActivity : BaseDataBindActivity<ActivityImagePreviewBinding>() {
    companion object {
        fun start(context: Context, url: String?) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            // A null URL is left out of the intent, so initView then reads null for the extra.
            if (url != null) {
                intent.putExtra("url", url)
            }
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val url = intent?.getStringExtra("url")
        mBinding.ivPreview.setUrl(url)
        mBinding.titleBar.rightTextView.onClick {
            requestPermission()
        }
    }

    private fun requestPermission() {
        // RxPermissions emits a single true only when every requested permission is granted;
        // otherwise the user is asked to agree.
        RxPermissions(this).request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe { granted ->
            if (granted) {
                saveImage()
            } else {
                Toaster.show(R.string.default_agree_permission)
            }
        }
    }

    private fun saveImage() {
        lifecycleScope.launch {
            // The bitmap is taken from the view as displayed, not fetched again from the URL.
            val bitmap = ImageUtil.viewToBitmap(mBinding.ivPreview)
            val file = File(
                FileManager.getImageDirectory(this@ImagePreviewActivity),
                "${System.currentTimeMillis()}${FileManager.JPG_SUFFIX}"
            )
            val result =
                ImageUtil.save(bitmap, file, Bitmap.CompressFormat.JPEG, false)
            Toaster.show(if (result) R.string.default_save_success.getStringFromResource() else R.string.default_save_fail.getStringFromResource())
        }
    }

}
