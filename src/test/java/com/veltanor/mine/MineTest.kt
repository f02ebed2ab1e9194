/*
 * Tests the Mine tab and the screens behind it: settings, profile editing, avatar, phone number,
 * password, WeChat binding, account cancellation, firmware upgrade, family handover and
 * notification settings. open launches a screen with a default intent. next checks the class of a
 * recorded start and consumes it. clearNextStartedActivities is called before a click whenever
 * earlier starts could still be recorded, so next reads the start from that click. Results are
 * checked both on screen and in Store, where user reads user "1" again on each access, so it
 * always reflects the latest server writes.
 */
package com.veltanor.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltanor.aiot.wxapi.WXEntryActivity
import com.veltanor.common.manager.FamilyManager
import com.veltanor.common.manager.UserManager
import com.veltanor.family.TransferFamilyListActivity
import com.veltanor.main.MainActivity
import com.veltanor.main.ui.VirtualExperienceActivity
import com.veltanor.main.ui.WebViewDetailActivity
import com.veltanor.mine.activity.AboutWrigleyIntellectsActivity
import com.veltanor.mine.activity.BindMobilePhoneActivity
import com.veltanor.mine.activity.CancelAccountActivity
import com.veltanor.mine.activity.CancelAccountWaitActivity
import com.veltanor.mine.activity.ChangeTheAvatarActivity
import com.veltanor.mine.activity.FirmwareUpgradeActivity
import com.veltanor.mine.activity.SetLoginPasswordActivity
import com.veltanor.mine.activity.SettingActivity
import com.veltanor.mine.activity.ThirdPartyAccountActivity
import com.veltanor.mine.activity.UserInfoActivity
import com.veltanor.mine.adapter.FirmwareUpgradeAdapter
import com.veltanor.login.login.LoginActivity
import com.veltanor.network.manager.TokenManager
import com.veltanor.news.activity.NotificationSettingsActivity
import com.veltanor.stub.server.Store
import com.veltanor.stub.server.str
import com.veltanor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.time.Duration

class MineTest : ServerTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The !! fails the test at once if user "1" is missing from Store.
     */
    private val user get() = Store.find("users", "id", "1")!!

    /**
     * The reified type gives both the class to launch and the default intent for it.
     */
    private inline fun <reified A : Activity> open(intent: Intent = Intent(app, A::class.java)): A = launch(A::class.java, intent)

    /** The next screen the app started; it must be [A]. */
    private inline fun <reified A : Activity> next(): Intent {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(A::class.java.name, intent?.component?.className)
        return intent
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * showedToast looks at every toast shown in the test, not only the latest, so several messages
     * from one action can all be checked.
     */
    private fun toasted(text: String) = ShadowToast.showedToast(text)

    @Test
    fun mineTabShowsTheUserOrALoginPromptAndOpensItsRows() {
        // closed before the logged-in one opens: both would observe the same static LiveData
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            // A logged-out Mine tab shows 请登录, and tapping the head starts LoginActivity.
            val loggedOut = it.get()
            loggedOut.click(com.veltanor.main.R.id.navi_mine)
            idle { loggedOut.findViewById<TextView>(com.veltanor.main.R.id.tv_mine_name)?.text == "请登录" }
            loggedOut.click(com.veltanor.main.R.id.cl_user_head)
            // peek leaves the start recorded, and clearNextStartedActivities drops it before the
            // logged-in part.
            idle { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        }
        shadowOf(app).clearNextStartedActivities()

        login()
        val main = open<MainActivity>()
        main.click(com.veltanor.main.R.id.navi_mine)
        // After login the Mine tab shows user "1"'s nickname 小维.
        idle { main.findViewById<TextView>(com.veltanor.main.R.id.tv_mine_name)?.text == "小维" }
        shadowOf(app).clearNextStartedActivities()
        main.click(com.veltanor.main.R.id.cl_user_head)
        next<UserInfoActivity>()
        main.click(com.veltanor.main.R.id.ll_item_firmware_upgrade)
        next<FirmwareUpgradeActivity>()
        main.click(com.veltanor.main.R.id.ll_item_virtual_experience)
        next<VirtualExperienceActivity>()
        main.click(com.veltanor.main.R.id.ll_item_more_settings)
        next<SettingActivity>()
    }

    @Test
    fun settingsOpensPagesAndChecksTheVersion() {
        val loggedOut = open<SettingActivity>()
        // The logout row is GONE while logged out, and a row that needs an account leads to login.
        assertEquals(View.GONE, loggedOut.findViewById<View>(R.id.tv_logout).visibility)
        loggedOut.click(R.id.cl_setting_notification_settings)
        next<LoginActivity>()

        login()
        val settings = open<SettingActivity>()
        settings.click(R.id.cl_setting_notification_settings)
        next<NotificationSettingsActivity>()
        // Each row opens WebViewDetailActivity with a url ending in its page name.
        listOf(R.id.cl_setting_personal_information to "userInfo-list.html", R.id.cl_setting_third_party_information to "share-list.html",
            R.id.cl_setting_privacy_agreement to "privacy-policy.html").forEach { (row, page) ->
            settings.click(row)
            assertTrue(next<WebViewDetailActivity>().getStringExtra("url")!!.endsWith(page))
        }
        settings.click(R.id.cl_setting_about_wrigley_intellects)
        next<AboutWrigleyIntellectsActivity>()
        // The check is awaited first. With the same version, a click only shows the 已经是最新版本 toast.
        idle { settings.mViewModel.appVersionLiveData.value != null }
        settings.click(R.id.cl_setting_version_update)
        assertTrue(toasted("已经是最新版本"))

        // a newer version opens the market, or the update dialog where no market is installed
        Store.obj("appVersion").addProperty("version", "2.0.0")
        val newer = open<SettingActivity>()
        // A newer version changes the row's label to 有新版本 before any click.
        idle { newer.text(R.id.tv_version_content) == "有新版本" }
        newer.click(R.id.cl_setting_version_update)
        // The first click opens the market details page for the app's package id.
        assertEquals(Uri.parse("market://details?id=com.veltanor.aiot"), shadowOf(app).nextStartedActivity.data)
        // With checkActivities(true) Robolectric refuses a start that no activity resolves, so the
        // market start fails and the click falls back to the update dialog.
        shadowOf(app).checkActivities(true)
        newer.click(R.id.cl_setting_version_update)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // a package left from an earlier update is not the offered version: confirm downloads that one
        val cached = java.io.File(newer.externalCacheDir, "acmehome.apk").apply { writeText("1.5.0") }
        shadowOf(app).checkActivities(false)
        dialogClick(com.veltanor.common.R.id.tv_yes)
        idle { cached.readText() != "1.5.0" }
    }

    @Test
    fun logoutClearsTheTokenOpensLoginAndHomeTurnsLoggedOut() {
        login()
        val main = open<MainActivity>()
        idle { main.text(com.veltanor.main.R.id.tv_home_top_family) == "我的家" }
        val settings = open<SettingActivity>()
        shadowOf(app).clearNextStartedActivities()
        settings.click(R.id.tv_logout)
        // The home tab of the MainActivity already open turns logged out without a relaunch.
        idle { main.text(com.veltanor.main.R.id.tv_home_top_family) == "请登录" }
        assertFalse(TokenManager.isLogin())
        assertTrue(settings.isFinishing)
        // Logout clears the token, finishes settings and starts login.
        next<LoginActivity>()
    }

    @Test
    fun userInfoShowsTheProfileAndEditsNicknameAndSex() {
        login()
        val info = open<UserInfoActivity>()
        idle { info.text(R.id.tv_user_name) == "小维" }
        // The phone number shows with its middle four digits hidden, for example 13700000000 as
        // 137****0000.
        assertEquals("男" to "138****0000", info.text(R.id.tv_user_sex) to info.text(R.id.tv_user_phone))

        info.click(R.id.cl_user_name)
        // A nickname of only spaces is refused with a toast, and the dialog stays open for another
        // try.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_nickname).setText("  ")
        dialogClick(R.id.tv_yes)
        assertTrue(toasted("请输入昵称！") && ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_nickname).setText("大维")
        dialogClick(R.id.tv_yes)
        idle { info.text(R.id.tv_user_name) == "大维" }

        info.click(R.id.cl_user_sex)
        dialogClick(R.id.cl_sex_girl)
        idle { info.text(R.id.tv_user_sex) == "女" }
        // Picking 女 stores sex "2" in Store, next to the new nickname.
        assertEquals("大维" to "2", user.str("nickName") to user.str("sex"))
    }

    @Test
    fun avatarIsUploadedAndThePhoneNumberChanged() {
        login()
        val info = open<UserInfoActivity>()
        idle { info.text(R.id.tv_user_name) == "小维" }
        shadowOf(app).clearNextStartedActivities()

        info.click(R.id.cl_user_head)
        val avatar = open<ChangeTheAvatarActivity>(next<ChangeTheAvatarActivity>())
        // This view on the avatar screen starts a picker for a result.
        avatar.click(R.id.tv_modify_mobile_phone)
        val pick = shadowOf(avatar).nextStartedActivityForResult.intent
        val image = Uri.parse("content://media/picked/1")
        // A three-byte stream is registered for a content uri, and that uri is returned as the
        // picker's result.
        shadowOf(app.contentResolver).registerInputStream(image, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, Intent().setData(image))
        // The upload stores an imageUrl ending in /files/1001.png, and the open profile screen
        // then shows the same address.
        idle { user.str("imageUrl")?.endsWith("/files/1001.png") == true }
        idle { info.mViewModel.userLiveData.value?.imageUrl == user.str("imageUrl") }

        info.click(R.id.cl_user_phone)
        val phone = open<BindMobilePhoneActivity>(next<BindMobilePhoneActivity>())
        // The bind screen shows the current number PHONE.
        assertTrue(phone.text(R.id.tv_bind_phone).endsWith(PHONE))
        phone.findViewById<EditText>(R.id.et_new_phone).setText("13700000000")
        phone.click(R.id.tv_complete)
        idle { info.text(R.id.tv_user_phone) == "137****0000" }
        assertEquals("13700000000", user.str("phone"))
    }

    @Test
    fun passwordNeedsBothEntriesAlikeThenIsSet() {
        login()
        val screen = open<SetLoginPasswordActivity>()
        val first = screen.findViewById<EditText>(R.id.et_set_password)
        val second = screen.findViewById<EditText>(R.id.et_set_password2)
        // Checks run in order: first entry empty, second entry empty, then the two entries
        // differing. Each refusal has its own toast.
        screen.click(R.id.tv_set_password_ok)
        assertTrue(toasted("请输入登录密码!"))
        first.setText("654321")
        screen.click(R.id.tv_set_password_ok)
        assertTrue(toasted("请再次输入登录密码!"))
        second.setText("654320")
        screen.click(R.id.tv_set_password_ok)
        assertTrue(toasted("请确定密码输入一致!"))
        second.setText("654321")
        screen.click(R.id.tv_set_password_ok)
        idle { screen.isFinishing }
        assertTrue(toasted("密码设置成功！"))
        // On success the screen finishes and Store holds the new password.
        assertEquals("654321", user.str("password"))
    }

    @Test
    fun weChatIsBoundThroughTheSignInAndUnbound() {
        login()
        val screen = open<ThirdPartyAccountActivity>()
        val switch = screen.findViewById<CompoundButton>(R.id.switch_on)
        // The switch state is read only once the bind status has loaded, and it starts off.
        idle { screen.mViewModel.wxBindsLiveData.value != null }
        assertFalse(switch.isChecked)
        shadowOf(app).clearNextStartedActivities()

        switch.performClick()
        dialogClick(R.id.tv_yes)
        // Confirming starts a WeChat request. Creating WXEntryActivity from that recorded intent
        // completes the sign-in, which stores a wxKey.
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).create()
        idle { user.str("wxKey") != null }
        assertTrue(switch.isChecked)

        // A second click with confirm unbinds, removing wxKey and turning the switch off.
        switch.performClick()
        dialogClick(R.id.tv_yes)
        idle { user.str("wxKey") == null }
        assertFalse(switch.isChecked)
    }

    @Test
    fun cancellationSendsTheUserToTheWaitScreenUntilWithdrawn() {
        login()
        val info = open<UserInfoActivity>()
        idle { info.text(R.id.tv_user_name) == "小维" }
        shadowOf(app).clearNextStartedActivities()
        info.click(R.id.tv_item_confirm_cancellation)
        val cancel = open<CancelAccountActivity>(next<CancelAccountActivity>())
        // Completing the cancellation sets isLogOutApply to "true" and moves on to the wait
        // screen.
        cancel.click(R.id.tv_complete)
        idle { cancel.isFinishing }
        next<CancelAccountWaitActivity>()
        assertEquals("true", user.str("isLogOutApply"))

        // On the next start the account check sends the user to the wait screen (ARouter route)
        open<MainActivity>()
        idle { shadowOf(app).peekNextStartedActivity()?.component?.className == CancelAccountWaitActivity::class.java.name }
        val wait = open<CancelAccountWaitActivity>(shadowOf(app).nextStartedActivity)
        // The wait screen shows the cancelTime from Store.
        idle { wait.text(R.id.tv_account_date).contains(user.str("cancelTime")!!) }
        wait.click(R.id.tv_item_withdraw_an_application)
        // Withdrawing sets isLogOutApply back to "false" and closes the wait screen.
        dialogClick(R.id.tv_apply_return)
        idle { wait.isFinishing }
        assertEquals("false", user.str("isLogOutApply"))
    }

    @Test
    fun firmwareRowsUpgradeAndProgressEndsInSuccessOrFailure() {
        login()
        // Family "1" is stored before the screen opens, so the list shows that family's three
        // upgradable devices.
        FamilyManager.saveFamilyId("1")
        val screen = open<FirmwareUpgradeActivity>()
        val list = screen.findViewById<RecyclerView>(R.id.rv_upgrade_list)
        // rows is the adapter's own data list, so later reads see the updates made by the screen.
        val rows = (list.adapter as FirmwareUpgradeAdapter).data
        fun status(name: String) = rows.first { it.deviceTagName == name }.status
        idle { rows.size == 3 && list.childCount > 0 }

        // The first row's upgrade sets 客厅台灯 to status "1".
        list.getChildAt(0).findViewById<View>(R.id.tv_item_upgrade).performClick()
        idle { status("客厅台灯") == "1" }
        // Upgrading all sets 卧室空调 to "1" too, while 智能插座 fails at once with the offline message.
        screen.click(R.id.tv_item_all_upgrade)
        idle { status("卧室空调") == "1" }
        assertTrue(toasted("智能插座固件升级失败！设备离线"))

        // After five seconds of looper time 客厅台灯 succeeds and the list drops from 3 to 2 rows.
        // 卧室空调 stays in the list, fails its check and returns to status "0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idle { rows.size == 2 && status("卧室空调") == "0" }
        assertTrue(toasted("客厅台灯固件升级成功！") && toasted("卧室空调固件升级失败！升级包校验失败"))

        // a family with no upgradable device shows "no data"
        FamilyManager.saveFamilyId("9")
        idle { screen.findViewById<View>(R.id.tv_no_data).isShown }
    }

    @Test
    fun familyIsHandedToThePickedMemberAndHomeRefreshes() {
        login()
        val main = open<MainActivity>()
        // the Mine tab keeps the user's phone, by which the list leaves oneself out
        main.click(com.veltanor.main.R.id.navi_mine)
        idle { FamilyManager.familyRole == "0" && UserManager.userPhone == PHONE }
        // The list for family "1" leaves out the user's own phone, so only one member remains,
        // starting with 小安.
        TransferFamilyListActivity.start(main, "1")
        val screen = open<TransferFamilyListActivity>(shadowOf(app).nextStartedActivity)
        val list = screen.findViewById<RecyclerView>(com.veltanor.family.R.id.rv_family_user_list)
        idle { list.childCount == 1 }
        assertTrue((list.getChildAt(0) as TextView).text.startsWith("小安"))

        // OK with no member picked is refused with a toast.
        screen.click(com.veltanor.family.R.id.tv_item_move_family_ok)
        assertTrue(toasted("请选择移交的成员！"))
        list.getChildAt(0).performClick()
        screen.click(com.veltanor.family.R.id.tv_item_move_family_ok)
        // After the handover the screen finishes, the stored role of the user becomes "1", and
        // member 5 gets role "0" in Store.
        idle { screen.isFinishing && FamilyManager.familyRole == "1" }
        assertEquals("0", Store.find("members", "id", "5")!!.str("role"))
    }

    @Test
    fun notificationSwitchesShowAndSaveTheServersSettings() {
        login()
        val screen = open<NotificationSettingsActivity>()
        val scene = screen.findViewById<CompoundButton>(com.veltanor.news.R.id.switch_scene)
        // The scene switch starts checked, from the settings stored for user "1".
        idle { scene.isChecked }
        scene.performClick()
        // Unchecking it saves scene as false under user "1" in pushSets.
        idle { Store.obj("pushSets").getAsJsonObject("1").get("scene").asBoolean.not() }
        val again = open<NotificationSettingsActivity>()
        idle { again.mViewModel.settingLiveData.value != null }
        // A new screen reads the saved settings back: scene is off, and device is still on.
        assertFalse(again.findViewById<CompoundButton>(com.veltanor.news.R.id.switch_scene).isChecked)
        assertTrue(again.findViewById<CompoundButton>(com.veltanor.news.R.id.switch_device).isChecked)
    }
}
