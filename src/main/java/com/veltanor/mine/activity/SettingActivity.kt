/*
 * Backs a settings screen that shows the logout button only to logged-in users, measures the cache
 * in two app directories, and asks the view model for the latest app version. The version record
 * arrives through appVersionLiveData and is kept in appVersion, which the version row and the
 * update dialog read later. The update path tries the app market first. If no market can open, it
 * falls back to an in-app dialog. That dialog either installs a package already in the external
 * cache that matches the offered version, or downloads one through DownloadManager.
 */
package com.veltanor.mine.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.helper.ArrowAppHelper
import com.veltanor.base.manager.AppManager
import com.veltanor.base.toast.Toaster
import com.veltanor.base.utils.AppVersionUtils
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.base.utils.ViewUtils
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.base.utils.getStringFromResource
import com.veltanor.common.R
import com.veltanor.common.appupdate.manager.DownloadManager
import com.veltanor.common.appupdate.util.ApkUtil
import com.veltanor.common.dialog.AppVersionUpdateDialog
import com.veltanor.common.dialog.MessageDialog
import com.veltanor.common.manager.FileManager
import com.veltanor.common.model.AppVersion
import com.veltanor.common.provider.LoginServiceProvider
import com.veltanor.common.provider.MainServiceProvider
import com.veltanor.common.provider.NewsServiceProvider
import com.veltanor.mine.databinding.ActivitySettingBinding
import com.veltanor.mine.viewmodel.MineViewModel
import com.veltanor.network.manager.TokenManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class SettingActivity : BaseMvvmActivity<ActivitySettingBinding, MineViewModel>() {
    /**
     * Set only by the appVersionLiveData observer, so it stays null until the version request
     * answers.
     */
    private var appVersion: AppVersion? = null
    /**
     * Holds the downloader built in startUpdate, so the object outlives that method call.
     */
    private var manager: DownloadManager? = null

    /**
     * Starts as two nulls and is replaced in initView by the app root directory and the image
     * directory; clearCache skips null entries.
     */
    var allCacheDir: Array<String?> = arrayOfNulls(2)

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(R.color.color_F6F6F6)
        ViewUtils.setClipViewCornerRadius(mBinding.tvLogout, DisplayUtil.dpToPx(8))

        // The logout button clears the token, so it is shown only when a token is present.
        if (TokenManager.isLogin()) {
            mBinding.tvLogout.visibility = View.VISIBLE
        } else {
            mBinding.tvLogout.visibility = View.GONE
        }
        allCacheDir = arrayOf(FileManager.getAppRootDir(),FileManager.getImageDirectory(this).absolutePath)
        //计算缓存大小
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher because sizing the directories reads the disk.
            updateCacheSize()
        }
        initListener()
    }

    override fun initData() {
        //请求版本更新接口
        getAppVersion()

        //监听版本更新返回的内容
        mViewModel.appVersionLiveData.observe(this) {
            if (it != null) {
                appVersion = it
                // The installed version name is passed first, and a result of -1 is taken to mean
                // it is older than the offered one.
                if (AppVersionUtils.compareVersionNumbers(
                        AppManager.getAppVersionName(this),
                        it.version.toString()
                    ) == -1
                ) {
                    mBinding.tvVersionContent.text = "有新版本"
                }
            }
        }
    }

    private fun updateCacheSize() {
        FileManager.getTotalCacheSize(this, *allCacheDir)
    }

    private fun initListener() {

        mBinding.clSettingNotificationSettings.onClick {
            // Notification settings need a login, so users who are not logged in go to the login
            // flow instead.
            if(!TokenManager.isLogin()){
                LoginServiceProvider.login(this)
            }else {
                NewsServiceProvider.newsSettings(this)
            }
        }

        //个人信息收集
        mBinding.clSettingPersonalInformation.onClick {
            // Each agreement row chooses the test or production host from ArrowAppHelper.isTest(),
            // appends a fixed page path, and opens it in the article screen with a title.
            val serverUrl = if (ArrowAppHelper.isTest()) {
                "https://uat.portal.example"
            } else {
                "https://portal.example"
            }
            val url = "${serverUrl}/h5/agreement/veltanor/userInfo-list.html"
            MainServiceProvider.toArticleDetail(this,url,"个人信息收集清单")
        }
        //与第三方共享个人信息清单
        mBinding.clSettingThirdPartyInformation.onClick {
            val serverUrl = if (ArrowAppHelper.isTest()) {
                "https://uat.portal.example"
            } else {
                "https://portal.example"
            }
            val url = "${serverUrl}/h5/agreement/veltanor/share-list.html"
            MainServiceProvider.toArticleDetail(this,url,"与第三方共享个人信息清单")
        }
        //隐私协议
        mBinding.clSettingPrivacyAgreement.onClick {
            val serverUrl = if (ArrowAppHelper.isTest()) {
                "https://uat.portal.example"
            } else {
                "https://portal.example"
            }
            val url = "${serverUrl}/h5/agreement/veltanor/privacy-policy.html"
            MainServiceProvider.toArticleDetail(this,url,"隐私协议")
        }
        //版本更新
        mBinding.clSettingVersionUpdate.onClick {
            // This repeats the observer's check; before the version reply arrives, appVersion is
            // null and its version is passed as the text "null".
            if (AppVersionUtils.compareVersionNumbers(
                    AppManager.getAppVersionName(this),
                    appVersion?.version.toString()
                ) == -1
            ) {
                openAppInMarket("com.veltanor.aiot")
            }else{
                Toaster.show("已经是最新版本")
            }
        }

        //关于wrigleyintellects
        mBinding.clSettingAboutWrigleyIntellects.onClick {
            AboutWrigleyIntellectsActivity.start(this)
        }

        //退出按钮
        mBinding.tvLogout.onClick {
            // The token is cleared before the logout event is posted on the bus key, so listeners
            // that react already see a logged-out state; then the screen closes.
            TokenManager.clearToken()
            LiveDataBus.get().with("key_livedata_bus_log_out").postValue("bean")
            finish()
        }

    }

    private fun getAppVersion() {
        mViewModel.appVersion()
    }

    fun openAppInMarket(packageName: String) {
        try {
            val uri: Uri? = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market scheme, which leads to the catch branch.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            //如果没有安装应用市场，弹出应用内更新弹窗
            showUpdateDialog()
        }
    }

    fun showUpdateDialog() {
        if (AppVersionUtils.compareVersionNumbers(
                AppManager.getAppVersionName(this),
                appVersion?.version.toString()
            ) == -1
        ) {
            // The callback gets a string choice; any value other than "2" goes on to install or
            // download.
            AppVersionUpdateDialog.Builder(this, false) {
                if (it == "2") {
                    if (appVersion?.forceFlag == true) {
                        finish()//强制升级点了取消 销毁当前页面
                    }
                } else {
                    // The file name matches the apkName that startUpdate gives the downloader.
                    val apkFile = File(externalCacheDir?.path + "/acmehome.apk")
                    // A package left from an earlier update is installed only if it is the offered version.
                    if (apkFile.exists() && packageManager.getPackageArchiveInfo(apkFile.path, 0)?.versionName == appVersion?.version) {
                        // FileProvider only resolves the file if this authority matches a provider
                        // declared for the app.
                        val authority = applicationContext.packageName + ".fileProvider"
                        val uri = FileProvider.getUriForFile(this, authority, apkFile);
                        ApkUtil.installAPK(this, uri, apkFile)
                        // Leaves the callback so no new download starts once the existing package
                        // is handed to the installer.
                        return@Builder
                    }
                    // When the version record has no url, nothing happens.
                    appVersion?.url?.let { url -> startUpdate(url) }
                }
            }.setContent(appVersion?.description).create().show()
        }
    }

    /**
     * Confirming clears the cache and then dismisses the dialog; cancelling only dismisses it.
     */
    private fun showClearCacheDialog() {
        MessageDialog.Builder(this).setTitle(getStringFromResource(R.string.dialog_tips_title))
            .setMessage(getStringFromResource(com.veltanor.mine.R.string.setting_clear_cache_tips))
            .setConfirm(getStringFromResource(R.string.default_confirm))
            .setConfirmTxtColor(getColorFromResource(R.color.color_0165b8))
            .setCancel(getString(R.string.default_cancel))
            .setOnCancelListener { it?.dismiss() }.setOnConfirmListener {
                clearCache()
                it?.dismiss()
            }.create().show()
    }

    /**
     * The loading indicator is shown before any file is deleted and stays up at least 500 ms after
     * deletion, then the cache size is measured again.
     */
    private fun clearCache() {
        showLoading("正在清理...")
        lifecycleScope.launch {
            allCacheDir.forEach {
                // Entries are null only while the array still holds its initial placeholder.
                if (it != null) {
                    FileManager.delAllFile(it)
                }
            }
            delay(500)
            dismissLoading()
            updateCacheSize()
        }
    }


    private fun startUpdate(url: String) {
        val builder = DownloadManager.Builder(this)
        builder.apkUrl(url).apkName("acmehome.apk").smallIcon(R.mipmap.ic_app_launcher)
        manager = builder.build()
        // The manager is assigned on the line above, so the non-null assertion cannot fail here.
        manager!!.download()
    }

}
