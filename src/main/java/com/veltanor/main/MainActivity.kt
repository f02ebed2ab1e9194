/*
 * Hosts the main bottom-tab screen and links app-wide events to it. initView wires the navigation
 * graph through a custom navigator, gets three activity-scoped shared view models, deletes a stale
 * update package and registers a screen-on receiver. initData then asks for the app version and,
 * for a logged-in user, starts the keep-alive ping, the push-id upload and the user fetch.
 * LiveDataBus keys switch a device-selection mode on and off, in which the tabs give way to an
 * action bar; exits from that mode through exitDeviceSelection post a type code on
 * "key_livedata_bus_edit_select_devices". A forced update either installs a cached package or
 * downloads one through DownloadManager.
 */
package com.veltanor.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONArray
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.KeepTime
import com.veltanor.base.ext.Timepiece
import com.veltanor.base.ext.onClick
import com.veltanor.base.helper.ArrowAppHelper
import com.veltanor.base.log.LogUtil
import com.veltanor.base.manager.AppManager
import com.veltanor.base.toast.Toaster
import com.veltanor.base.utils.AppExit
import com.veltanor.base.utils.AppVersionUtils
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.base.utils.NetworkUtil
import com.veltanor.base.utils.StatusBarSettingHelper
import com.veltanor.common.appupdate.manager.DownloadManager
import com.veltanor.common.appupdate.util.ApkUtil
import com.veltanor.common.dialog.AppVersionUpdateDialog
import com.veltanor.common.manager.FamilyManager
import com.veltanor.common.provider.LoginServiceProvider
import com.veltanor.main.databinding.ActivityMainBinding
import com.veltanor.main.dialog.DeleteDeviceDialog
import com.veltanor.main.navigator.SumFragmentNavigator
import com.veltanor.main.viewmodel.MainViewModel
import com.veltanor.main.viewmodel.SharedDevicesViewModel
import com.veltanor.main.viewmodel.SharedFamilysViewModel
import com.veltanor.main.viewmodel.SharedSelectFamilyViewModel
import com.veltanor.network.manager.TokenManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import java.io.File

class MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * Created in initView and unregistered in onDestroy, so both calls must stay paired.
     */
    private lateinit var mScreenBroadcastReceiver: ScreenBroadcastReceiver

    private lateinit var navController: NavController

    /**
     * Scope for the push-id polling; replaced on each getRegistrationID call and cancelled once an
     * id is sent or the activity is destroyed.
     */
    private var scope: CoroutineScope? = null

    /**
     * Kept so startKeepAlive can cancel the previous job, which leaves a single keep-alive loop
     * even after repeated token refreshes.
     */
    private var keepAliveJob: Job? = null

    /**
     * True while the selection bar is shown; onBackPressed uses it to leave selection mode instead
     * of exiting the app.
     */
    private var isShowDevice = false

    /**
     * Ids chosen in selection mode, rebuilt from the JSON array each select event carries; each
     * bottom action refuses to run while it is empty.
     */
    private val mSelectDevices: MutableList<String> = mutableListOf()

    /**
     * Held so onDestroy can cancel a download started by startUpdate.
     */
    private var manager: DownloadManager? = null

    private lateinit var sharedViewModel: SharedDevicesViewModel

    private lateinit var sharedFamilysViewModel: SharedFamilysViewModel

    private lateinit var sharedSelectFamilyViewModel: SharedSelectFamilyViewModel

    /**
     * Registered with observeForever in initData, which ignores the lifecycle, so this same
     * instance is removed in onDestroy.
     */
    private val oneKeyLoginObserver = Observer<String> {
        Toaster.show(it)
        LoginServiceProvider.oneLoginSucceed()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
        navController = findNavController(R.id.nav_host_fragment_activity_main)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val navigator = SumFragmentNavigator(this, navHostFragment.childFragmentManager, navHostFragment.id)
        // Added before setGraph, because inflating the graph looks up a navigator for each
        // destination type it declares.
        navController.navigatorProvider.addNavigator(navigator)
        navController.setGraph(R.navigation.mobile_navigation)
        val navView = mBinding.navView
        //取消系统着色
        navView.itemIconTintList = null
        navView.setupWithNavController(navController)
        StatusBarSettingHelper.setStatusBarTranslucent(this)
        StatusBarSettingHelper.statusBarLightMode(this, true)
        // Activity-scoped, so fragments that ask the activity for the same classes receive these
        // instances.
        sharedViewModel = ViewModelProvider(this).get(SharedDevicesViewModel::class.java)
        sharedFamilysViewModel = ViewModelProvider(this).get(SharedFamilysViewModel::class.java)
        sharedSelectFamilyViewModel = ViewModelProvider(this).get(SharedSelectFamilyViewModel::class.java)
        //清除旧的安装包
        val apkFileName = "${this.getExternalCacheDir()?.path}/acmehome.apk"
        ApkUtil.deleteOldApk(this,apkFileName)
        val menuView: View = mBinding.navView.getChildAt(0)
        val homeTab = menuView.findViewById<View>(R.id.navi_home)
        val mineTab = menuView.findViewById<View>(R.id.navi_mine)
        // Returning true consumes long presses on these two tabs, so no default long-press action
        // runs.
        homeTab.setOnLongClickListener { true }
        mineTab.setOnLongClickListener { true }
        // 注册亮屏广播
        mScreenBroadcastReceiver = ScreenBroadcastReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // Screen-on is only delivered to receivers registered at runtime, which is why it is done
        // here.
        registerReceiver(mScreenBroadcastReceiver, filter)
    }

    override fun initData() {
        getAppVersion()
        // When logged out these three calls wait for the token-success event below, which runs the
        // same set.
        if(TokenManager.isLogin()) {
            startKeepAlive()
            getRegistrationID()
            getUsers()
        }

        LoginServiceProvider.oneKeyLoginLiveData.observeForever(oneKeyLoginObserver)

        //监听屏幕点击
        LiveDataBus.get().with("key_livedata_bus_screenClick").observe(this) {
            LogUtil.i("来了来了。。。。。。。。。。。。。。。。。。。")
            if (TokenManager.isLogin() && NetworkUtil.isConnected(ArrowAppHelper.application)) {
                mViewModel.ping()
            }
        }

        //token 刷新成功
        LiveDataBus.get().with("key_livedata_bus_token_succeed").observe(this) {
            startKeepAlive()
            getRegistrationID()
            getUsers()
        }

        LiveDataBus.get().with("key_livedata_bus_log_out").observe(this) {
            // Only the value "bean" sends the user back to login; other values are ignored.
            if (it == "bean") {
                LoginServiceProvider.login(this)
            }
        }

        LiveDataBus.get().with("key_livedata_bus_select_devices").observe(this) {
            isShowDevice = true
            mSelectDevices.clear()
            // The payload is a JSON array of ids; ["a","b"] gives two entries, the count label
            // shows 2 and rename is hidden. One id, or none, keeps rename visible.
            val selectedIds = JSONArray.parseArray(it.toString(), String::class.java)
            this.mSelectDevices.addAll(selectedIds)
            mBinding.navView.visibility = View.GONE
            mBinding.clMainSelectDevice.visibility = View.VISIBLE
            mBinding.llMainBottomLayout.visibility = View.VISIBLE
            mBinding.tvMainSelectDeviceNumber.text = "已选择" + selectedIds.size + "个"
            if (selectedIds.size > 1) {
                mBinding.llItemMainRename.visibility = View.GONE
            } else {
                mBinding.llItemMainRename.visibility = View.VISIBLE
            }
        }

        // Leaves selection mode without posting a type, unlike exitDeviceSelection.
        LiveDataBus.get().with("key_livedata_bus_edit_rename_devices").observe(this) {
            mBinding.navView.visibility = View.VISIBLE
            mBinding.clMainSelectDevice.visibility = View.GONE
            mBinding.llMainBottomLayout.visibility = View.GONE
            isShowDevice = false
        }

        // Refreshes ids and count while staying in selection mode; visibilities are left
        // unchanged.
        LiveDataBus.get().with("key_livedata_bus_select_devices_clear").observe(this) {
            mSelectDevices.clear()
            val selectedIds = JSONArray.parseArray(it.toString(), String::class.java)
            this.mSelectDevices.addAll(selectedIds)
            mBinding.tvMainSelectDeviceNumber.text = "已选择" + selectedIds.size + "个"
        }

        mViewModel.appVersionLiveData.observe(this) {
            if (it != null) {
                // Only a false flag returns early, so a null forceFlag still reaches the version
                // check.
                if (it.forceFlag == false) return@observe
                // The dialog opens only when compareVersionNumbers returns -1 for the installed
                // name against the offered version.
                if (AppVersionUtils.compareVersionNumbers(
                        AppManager.getAppVersionName(this),
                        it.version.toString()
                    ) == -1
                ) {
                    AppVersionUpdateDialog.Builder(this, it.forceFlag) { type ->
                        if (type == "2") {
                            if (it.forceFlag == true) {
                                finish()
                            }
                        } else {
                            val apkFileName = "${this.getExternalCacheDir()?.path}/acmehome.apk"
                            val apkFile = File(apkFileName)
                            // A cached package is reused only when its versionName equals the
                            // offered version; otherwise the url, when present, is downloaded
                            // again.
                            if (apkFile.exists() && packageManager.getPackageArchiveInfo(apkFileName, 0)?.versionName == it.version) {
                                // apk 已存在
                                val authority = "${applicationContext.packageName}.fileProvider"
                                val fileUri: Uri = FileProvider.getUriForFile(this, authority, apkFile)
                                ApkUtil.installAPK(this, fileUri, apkFile)
                            } else {
                                it.url?.let { url -> startUpdate(url) }
                            }
                        }
                    }.setContent(it.description).create().show()
                }
            }
        }

        mViewModel.userLiveData.observe(this) {
            if (it != null) {
                // An account in the cancellation state is sent to the waiting screen.
                if (it.isLogOutApply == true) { //账号注销中
                    ARouter.getInstance().build("/mine/activity/CancelAccountWaitActivity").navigation()
                }
            }
        }
    }

    private fun getUsers() {
        mViewModel.getUsers()
    }

    private fun getAppVersion() {
        mViewModel.appVersion()
    }

    /**
     * 保活
     */
    fun startKeepAlive(){
        // Cancelling first means a token refresh restarts the loop instead of adding a second one.
        keepAliveJob?.cancel()
        keepAliveJob = KeepTime(lifecycleScope){
            LogUtil.i("一分钟了，调用一次保活请求")
            // Rechecked on each tick, since login or network can change while the loop runs.
            if (TokenManager.isLogin() && NetworkUtil.isConnected(ArrowAppHelper.application)) {
               mViewModel.ping()
            }
        }

    }

    /**
     * 推送token
     */
    fun getRegistrationID() {
        //Timepiece 定时执行，拿到推送id停止
        scope?.cancel()
        // The previous scope is cancelled just above, so overlapping calls leave only one poll.
        scope = CoroutineScope(Dispatchers.Default)
        Timepiece(scope!!){
            // Can be empty before the push service has registered; polling goes on until a
            // non-empty id appears while logged in.
            val id = JPushInterface.getRegistrationID(ArrowAppHelper.application)
            LogUtil.i("极光id--------  "+JPushInterface.getRegistrationID(ArrowAppHelper.application))
            if (TokenManager.isLogin()) {
                if (!id.isNullOrEmpty()) {
                    // Cancelling from inside the block stops further ticks once the id is handed
                    // to jpushToken.
                    scope?.cancel()
                    val params = mutableMapOf<String, String>()
                    params["token"] = id
                    params["deviceType"] = "0"
                    params["tokenType"] = "1"
                    mViewModel.jpushToken(params)
                }
            }
        }
    }

    companion object {
        /**
         * index goes into the "index" extra, which onNewIntent reads back with a default of 0 and
         * logs.
         */
        fun start(context: Context,index:Int = 0) {
            context.startActivity(Intent(context, MainActivity::class.java).apply { putExtra("index",index) })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The forever observer, polling scope and download are all released here, together with
        // the receiver from initView.
        LoginServiceProvider.oneKeyLoginLiveData.removeObserver(oneKeyLoginObserver)
        scope?.cancel()
        manager?.cancel()
        unregisterReceiver(mScreenBroadcastReceiver)
    }

    private fun initListener() {
        // An empty handler makes the bar consume taps, so they do not reach views beneath it.
        mBinding.clMainSelectDevice.onClick { }
        // Type codes posted on exit: "1" check icon, "3" move, "4" top, "5" delete, "0" back.
        mBinding.ivItemMainCheck.onClick {
            exitDeviceSelection("1")
        }
        mBinding.llItemMainRename.onClick {
            if (mSelectDevices.size == 0) {
                Toaster.show("请选择设备")
                return@onClick
            }
            // Role "2" blocks rename, move and delete, but not pinning to top.
            if (FamilyManager.familyRole == "2") {
                Toaster.show("当前权限不能修改设备名称")
                return@onClick
            }
            // Posts "2" directly and keeps the bar open, unlike the other actions that leave
            // selection mode.
            LiveDataBus.get().with("key_livedata_bus_edit_select_devices").postValue("2")
        }
        mBinding.llItemMainMobileDevice.onClick {
            if (mSelectDevices.size == 0) {
                Toaster.show("请选择设备")
                return@onClick
            }
            if (FamilyManager.familyRole == "2") {
                Toaster.show("当前权限不能移动设备")
                return@onClick
            }
            exitDeviceSelection("3")
        }
        mBinding.llItemMainTop.onClick {
            if (mSelectDevices.size == 0) {
                Toaster.show("请选择设备")
                return@onClick
            }
            exitDeviceSelection("4")
        }
        mBinding.llItemMainDeleteDevice.onClick {
            if (mSelectDevices.size == 0) {
                Toaster.show("请选择设备")
                return@onClick
            }
            if (FamilyManager.familyRole == "2") {
                Toaster.show("当前权限不能删除设备")
                return@onClick
            }
            // Selection mode is only left from the dialog's confirm callback, which receives the
            // count as text.
            DeleteDeviceDialog.Builder(this, mSelectDevices.size.toString(), {
                exitDeviceSelection("5")
            }).show()
        }
    }

    /**
     * Restores the tabs, hides the bar and tells listeners which action ended the mode.
     */
    internal fun exitDeviceSelection(type: String) {
        mBinding.navView.visibility = View.VISIBLE
        mBinding.clMainSelectDevice.visibility = View.GONE
        mBinding.llMainBottomLayout.visibility = View.GONE
        LiveDataBus.get().with("key_livedata_bus_edit_select_devices").postValue(type)
        isShowDevice = false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            var index: Int = it.getIntExtra("index", 0)
            LogUtil.e("onNewIntent:index:$index", tag = "acmehome")
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isShowDevice) {
            // exitDeviceSelection already clears isShowDevice; back in selection mode posts type
            // "0".
            exitDeviceSelection(type = "0")
            isShowDevice = false
        } else {
            // Outside selection mode, back handling goes to AppExit.
            AppExit.onBackPressed(this)
        }
    }

    /**
     * A nested class with no reference to the activity; it reaches the activity only through
     * LiveDataBus.
     */
    class ScreenBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_SCREEN_ON) {
                // 点屏
                LiveDataBus.get().with("key_livedata_bus_screenClick").postValue("scuess")
                LogUtil.i("点点点点。。。。。。。。。。。。。。。。")

            }
        }
    }


    /**
     * The manager is stored so onDestroy can cancel the download; the apk name matches the path
     * checked in the update dialog.
     */
    internal fun startUpdate(url: String) {
        val builder = DownloadManager.Builder(this)
        builder.apkUrl(url)
        builder.apkName("acmehome.apk")
        builder.smallIcon(com.veltanor.common.R.mipmap.ic_app_launcher)
        manager = builder.build()
        manager!!.download()
    }


}
