/*
 * Requests behind the Mine screens, each method filling its own LiveData. Methods built on request
 * post the response data, and those built on done post the string "succeed" on success. Both post
 * null after a toast on any failure, so observers check for null to tell the cases apart.
 * uploadFile builds a multipart body before calling the API.
 */
package com.veltanor.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltanor.common.model.AppVersion
import com.veltanor.common.model.CancelAccountWait
import com.veltanor.common.model.SendUp
import com.veltanor.common.model.SendUpgrade
import com.veltanor.common.model.UpProgress
import com.veltanor.common.model.Upgrade
import com.veltanor.common.model.UploadFilebean
import com.veltanor.common.model.User
import com.veltanor.common.model.WxBindbean
import com.veltanor.network.manager.ApiManager
import com.veltanor.network.viewmodel.BaseViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class MineViewModel : BaseViewModel() {

    val appVersionLiveData = MutableLiveData<AppVersion?>()
    val mcuUpgradeLiveData = MutableLiveData<List<Upgrade>?>()
    val mcuUpLiveData = MutableLiveData<List<SendUpgrade>?>()
    val mcuProgressLiveData = MutableLiveData<List<UpProgress>?>()
    /**
     * Set to "succeed" or null by done, hence typed Any?.
     */
    val resetPassLiveData = MutableLiveData<Any?>()
    val wxBindsLiveData = MutableLiveData<List<WxBindbean>?>()
    val thirdLoginBindLiveData = MutableLiveData<Any?>()
    val userLiveData = MutableLiveData<User?>()
    val updateUserLiveData = MutableLiveData<Any?>()
    val uploadLiveData = MutableLiveData<UploadFilebean?>()
    val resetPhoneLiveData = MutableLiveData<Any?>()
    val cancelAccountLiveData = MutableLiveData<Any?>()
    val cancelAccountWaitLiveData = MutableLiveData<CancelAccountWait?>()
    val recallCancelAccountLiveData = MutableLiveData<Any?>()

    fun appVersion() = request(appVersionLiveData) { ApiManager.api.appVersion("0") }

    fun mcuUpgrade(homeId: String) = request(mcuUpgradeLiveData) { ApiManager.api.mcuUpgrade(homeId) }

    /**
     * Overload taking a SendUp body; unlike the homeId version, it fills mcuUpLiveData.
     */
    fun mcuUpgrade(body: SendUp) = request(mcuUpLiveData) { ApiManager.api.mcuUpgrade(body) }

    fun upProgress(body: SendUp) = request(mcuProgressLiveData) { ApiManager.api.upProgress(body) }

    fun resetPass(map: Map<String, String>) = done(resetPassLiveData) { ApiManager.api.resetPass(map) }

    fun getWXBinds() = request(wxBindsLiveData) { ApiManager.api.getWxBinds() }

    fun thirdLoginBind(map: MutableMap<String, Any>) = done(thirdLoginBindLiveData) { ApiManager.api.thirdLoginBind(map) }

    fun getUsers() = request(userLiveData) { ApiManager.api.getQueryUser() }

    fun updateUser(map: Map<String, String>) = done(updateUserLiveData) { ApiManager.api.updateUserInfo(map) }

    /**
     * Sends filePath and "0" as text/plain parts, plus the bytes as a part named file with
     * filename avatar.png. ChangeTheAvatarActivity passes "avatar/" followed by the user id as
     * filePath.
     */
    fun uploadFile(filePath: String, bytes: ByteArray) = request(uploadLiveData) {
        val text = "text/plain".toMediaType()
        ApiManager.api.uploadFile(filePath.toRequestBody(text), "0".toRequestBody(text),
            MultipartBody.Part.createFormData("file", "avatar.png", bytes.toRequestBody("image/*".toMediaType())))
    }

    /**
     * The map carries the single key phone with the value the caller passed;
     * BindMobilePhoneActivity trims it first.
     */
    fun resetPhone(phone: String) = done(resetPhoneLiveData) { ApiManager.api.resetPhone(mapOf("phone" to phone)) }

    fun cancelAccount(phone: String) = done(cancelAccountLiveData) { ApiManager.api.cancelAccount(mapOf("phone" to phone)) }

    /**
     * Called by CancelAccountWaitActivity on start. A failure posts null, which that screen shows
     * as an empty date.
     */
    fun getCancelAccountWait() = request(cancelAccountWaitLiveData) { ApiManager.api.getCancelAccountWait() }

    fun recallCancelAccount() = done(recallCancelAccountLiveData) { ApiManager.api.recallCancelAccount() }
}
