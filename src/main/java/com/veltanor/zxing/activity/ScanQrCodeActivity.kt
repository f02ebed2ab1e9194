/*
 * Runs a QR and barcode scanning screen that decodes codes either from the live camera preview or
 * from a photo picked from the gallery. Startup sets up click handlers, then builds and configures
 * the camera scanner, then asks for camera permission before the preview starts. Text from either
 * source is passed to the JSON check and parsed into a QrCode. A code of type "5" becomes a join
 * request on the ViewModel. The screen closes once the ViewModel's join LiveData emits a non-null
 * value.
 */
package com.veltanor.zxing.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.gson
import com.veltanor.base.ext.onClick
import com.veltanor.base.log.LogUtil
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.base.utils.StatusBarSettingHelper
import com.veltanor.common.dialog.RxPermissionsContentDialog
import com.veltanor.common.dialog.RxPermissionsHintDialog
import com.veltanor.common.model.QrCode
import com.veltanor.zxing.CameraScan
import com.veltanor.zxing.DecodeConfig
import com.veltanor.zxing.DecodeFormatManager
import com.veltanor.zxing.DefaultCameraScan
import com.veltanor.zxing.analyze.MultiFormatAnalyzer
import com.veltanor.zxing.databinding.ActivityScanQqCodeBinding
import com.veltanor.zxing.util.CodeUtils
import com.veltanor.zxing.viewmode.ZxingViewModel
import com.google.gson.reflect.TypeToken
import com.google.zxing.Result
import com.tbruyelle.rxpermissions3.RxPermissions
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives live decode results through the scanner callback set in initCameraScan, and photo
 * results through onActivityResult.
 */
class ScanQrCodeActivity : BaseMvvmActivity<ActivityScanQqCodeBinding, ZxingViewModel>(),
    CameraScan.OnScanResultCallback {

    /**
     * Stays null until initCameraScan runs, so every later use checks for null first.
     */
    private var mCameraScan: CameraScan? = null
    /**
     * Created only when camera permission is not yet granted; otherwise it stays null, which is
     * why the dismiss calls use safe calls.
     */
    var rxCameraDialog: RxPermissionsContentDialog.Builder? = null

    var rxPhotoDialog: RxPermissionsContentDialog.Builder? = null


    /**
     * Matched in onActivityResult to recognise the gallery pick started by startPhotoCode.
     */
    val REQUEST_CODE_PHOTO: Int = 0x02


    val rxPermissions = RxPermissions(this)

    /**
     * The order matters: startCamera does nothing unless initCameraScan has already set
     * mCameraScan.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarSettingHelper.setStatusBarTranslucent(this)
        StatusBarSettingHelper.statusBarLightMode(this, true)
        //初始化点击事件
        initListener()
        //初始化CameraX
        initCameraScan()
        //启动相机
        startCamera()


    }


    @SuppressLint("CheckResult")
    private fun initCameraScan() {
        // Relies on mBinding being non-null at this point, because the preview view is taken from
        // it.
        mCameraScan = DefaultCameraScan(this, mBinding!!.previewView)
        mCameraScan?.setOnScanResultCallback(this)

        //使用配置进行分析
        val decodeConfig: DecodeConfig = DecodeConfig()
        // Decode options are collected in DecodeConfig and reach the scanner only through the
        // MultiFormatAnalyzer built at the end of the chain below.
        decodeConfig.setHints(DecodeFormatManager.ALL_HINTS)//设置可以解析的编码格式
            .setSupportVerticalCode(true)//是否支持识别竖向条码
            .setSupportLuminanceInvert(true)//扫描暗色码
            .setAreaRectRatio(0.8f)//设置识别区域比例，范围0~1
            .setFullAreaScan(false)//设置是否全区域识别

        // Each setter returns the scanner, so the safe-call chain configures everything or, if
        // mCameraScan is null, nothing.
        mCameraScan
            ?.setPlayBeep(true)//设置是否开启播放音效
            ?.setVibrate(true)//设置是否震动
            ?.setNeedAutoZoom(false)//二维码太远自动缩放
            ?.setNeedTouchZoom(true)//双指或者缩放手势控制
            ?.setDarkLightLux(45.0f)//用于控制自动打开关闭手电筒的光线强度
            ?.setBrightLightLux(100.0f)//用于控制自动打开关闭手电筒的光线强度
            ?.setOnScanResultCallback(this)//设置二维码扫描结果回调
            ?.setAnalyzer(MultiFormatAnalyzer(decodeConfig))
            ?.setAnalyzeImage(true)
    }


    /**
     * 启动相机
     */
    @SuppressLint("CheckResult")
    fun startCamera() {
        // The explanation dialog is shown next to the system prompt only while permission is
        // missing; the request itself runs every time.
        if (mCameraScan != null) {
            if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                // 显示询问弹窗
                rxCameraDialog = RxPermissionsContentDialog.Builder(this)
                rxCameraDialog?.setContent("在使用过程中，本应用需要访问相机权限，用于扫描二维码以进行家庭分享、账号登录等功能")
                    ?.show()

            }

            // Emits a single Boolean; if permission was already granted it emits true without a
            // prompt.
            rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if (granted) {
                        if (rxCameraDialog != null) {
                            rxCameraDialog!!.dismiss()

                        }
                        mCameraScan!!.startCamera()
                    } else {
                        // The hint dialog reports the button as a string, and "1" is the confirm
                        // button; both branches finish the activity, since scanning cannot go on
                        // without the camera.
                        RxPermissionsHintDialog.Builder(this) {
                            if (it == "1") {
                                //点击确定
                                openAppSettings()
                                rxCameraDialog?.dismiss()
                                this.finish()
                            } else {
                                //点击放弃
                                rxCameraDialog?.dismiss()
                                this.finish()
                            }
                        }
                            .setContent("请开启相机权限，以便正常使用扫码，拍照等功能")
                            .create().show()

                    }
                }
        }
    }


    /**
     * Opens the system details page for this package; the screen does not wait for the user to
     * come back.
     */
    internal fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }


    override fun initData() {

        // A null emission is ignored; any other value notifies the family management page through
        // the bus key and closes the scanner.
        mViewModel!!.joinMemberLiveData.observe(this) {
            it?.let {
                //通知家庭管理页面已加入家庭
                LiveDataBus.get().with("key_livedata_bus_family_management_groupId_join")
                    .postValue("1")
                finish()

            }

        }

    }

    /**
     * Wires two buttons: the flashlight toggles the torch, and picture selection requests storage
     * access and then opens the gallery.
     */
    private fun initListener() {
        mBinding!!.ivFlashlight.onClick {
            toggleTorchState()
        }

        mBinding!!.ivItemPictureSelection.onClick {
            // Only read access is checked for the explanation dialog, but both permissions are
            // requested, and the request emits true only when all of them are granted.
            if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                rxPhotoDialog = RxPermissionsContentDialog.Builder(this@ScanQrCodeActivity)
                rxPhotoDialog?.setContent("在使用过程中，本应用需要访问存储权限，用于读写设备上的照片及文件以进行扫一扫等功能")
                    ?.show()
            }
            //申请存储权限
            @SuppressLint("CheckResult")
            val observable = rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            observable.subscribe { granted ->
                if (granted) {
                    if (rxPhotoDialog != null) {
                        rxPhotoDialog?.dismiss()
                    }
                    startPhotoCode()
                } else {
                    //用户拒绝权限或永久拒绝权限，显示对话框，手动去设置打开权限

                    RxPermissionsHintDialog.Builder(this@ScanQrCodeActivity) {
                        // Unlike the camera case, denial leaves the activity open, so live
                        // scanning still works.
                        if (it == "1") {
                            //点击确定
                            openAppSettings()
                            rxPhotoDialog?.dismiss()
                        } else {
                            //点击放弃
                            rxPhotoDialog?.dismiss()
                        }
                    }
                        .setContent("请开启存储空间权限，以便功能正常使用")
                        .create().show()
                }
            }
        }
    }

    //图片扫码
    private fun startPhotoCode() {
        // The picked image comes back through onActivityResult with REQUEST_CODE_PHOTO.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, REQUEST_CODE_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PHOTO) {
                parsePhoto(data)
            }
        }
    }

    private fun parsePhoto(data: Intent) {
        // Errors inside the coroutine go to its exception handler; this catch only covers errors
        // raised while launching it.
        try {
            // Both run on an IO thread, so a large photo does not hold the main thread.
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, ex -> ex.printStackTrace() }) {
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, data.data)
                val result = CodeUtils.parseCode(bitmap)
                // The JSON check and the ViewModel call run back on the main thread after
                // decoding.
                withContext(Dispatchers.Main) {
                    if (isJSONValid(result)) {
                        var qrCode = result?.let {
                            runCatching {
                                gson(true).fromJson<QrCode>(it,
                                    object : TypeToken<QrCode>() {}.type)
                            }.onFailure {
                                it.printStackTrace()
                            }.getOrNull()
                        }

                        //家庭管理扫码
                        if (qrCode?.type == "5") {
                            var params = mutableMapOf<String, Any>()
                            params["type"] = 0
                            params["code"] = "${qrCode?.content}"
                            mViewModel!!.joinMember(params)
                        }
                    }

                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Returns true on every path, whether or not the scanned text led to a join.
     */
    override fun onScanResultCallback(result: Result?): Boolean {
        if (result != null) {
            LogUtil.i("扫码获取" + result.text)

            val jsonString: String? = result.text

            // Plain text that is not JSON returns true here, before any parsing.
            if (!isJSONValid(jsonString)) {
                return true
            }


            // JSON that is valid but does not fit QrCode gives null here, so the type check below
            // fails and nothing happens.
            var qrCode = jsonString?.let {
                runCatching {
                    gson(true).fromJson<QrCode>(it,
                        object : TypeToken<QrCode>() {}.type)
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull()
            }

            //家庭管理扫码
            if (qrCode?.type == "5") {
                var params = mutableMapOf<String, Any>()
                params["type"] = 0
                params["code"] = "${qrCode?.content}"
                mViewModel!!.joinMember(params)
            }
        }
        return true
    }


    /**
     * 切换闪光灯状态（开启/关闭）
     */
    private fun toggleTorchState() {
        if (mCameraScan != null) {
            // Reads the current torch state and sets the opposite, then mirrors it on the icon's
            // selected state so the icon matches the torch.
            val isTorchOn = mCameraScan!!.isTorchEnabled()
            mCameraScan!!.enableTorch(!isTorchOn)
            mBinding!!.ivFlashlight!!.isSelected = !isTorchOn
        }
    }


    /**
     * 释放相机
     */
    private fun releaseCamera() {
        if (mCameraScan != null) {
            // Called from onDestroy before super.onDestroy, so the camera is released while the
            // activity is still being torn down.
            mCameraScan!!.release()
        }
    }

    override fun onDestroy() {
        releaseCamera()
        super.onDestroy()
    }


    /**
     * this function will return false for Half-done, "any" JSON
     * `{"id": 1, "name": "name"`
     * `["id": 1, "name": "name"`
     * but returns true for valid JSON.
     * @param test
     *            the JSON string.
     * @return true if the string can be parsed into JSON; false otherwise.
     */
    fun isJSONValid(test: String?): Boolean {
        // The object form is tried first, then the array form: {"type":"5"} passes as an object,
        // [1,2] fails as an object but passes as an array, and plain text such as hello fails both
        // and returns false.
        try {
            JSONObject(test)
        } catch (ex: JSONException) {
            try {
                JSONArray(test)
            } catch (ex1: JSONException) {
                return false
            }
        }
        return true
    }


    companion object {
        /**
         * Starts the scanner with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ScanQrCodeActivity::class.java))
        }
    }

}
