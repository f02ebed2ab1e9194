/*
 * Changes the avatar in two requests chained through LiveData. A picked image's bytes go to
 * uploadFile, the returned url is sent to updateUser as imageUrl, and only the second success
 * shows the new image and notifies other screens. One loading view spans both steps and is hidden
 * at whichever step ends the chain.
 */
package com.veltanor.mine.activity

import android.content.Intent
import android.os.Bundle
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.toast.Toaster
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.glide.setUrl
import com.veltanor.mine.databinding.ActivityChangeTheAvatarBinding
import com.veltanor.mine.viewmodel.MineViewModel

/** Shows the avatar; a picked image is uploaded and becomes the user's avatar. */
class ChangeTheAvatarActivity : BaseMvvmActivity<ActivityChangeTheAvatarBinding, MineViewModel>() {

    /**
     * Holds the uploaded url between the upload result and the update result.
     */
    private var imageUrl: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivChangeAvatar.setUrl(intent.getStringExtra("userurl"))
        mBinding.tvModifyMobilePhone.onClick {
            // The picker's result comes back to onActivityResult under REQUEST_PICK.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK)
        }
    }

    override fun initData() {
        mViewModel.uploadLiveData.observe(this) {
            val url = it?.url
            // A failed upload ends the chain here, so the loading view must be hidden now.
            if (url == null) {
                dismissLoading()
                return@observe
            }
            imageUrl = url
            mViewModel.updateUser(mapOf("imageUrl" to url))
        }
        mViewModel.updateUserLiveData.observe(this) {
            dismissLoading()
            it ?: return@observe
            mBinding.ivChangeAvatar.setUrl(imageUrl)
            Toaster.show("头像修改成功")
            LiveDataBus.get().with("key_livedata_bus_upuser_succeed").postValue(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Ignores other request codes, a cancelled picker and a result without a uri.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || uri == null) return
        // If the resolver gives no stream, nothing is uploaded and no loading view appears.
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        showLoading()
        mViewModel.uploadFile("avatar/${intent.getStringExtra("userid")}", bytes)
    }

    private companion object {
        const val REQUEST_PICK = 1
    }
}
