/*
 * Exercises the app shell: splash consent, the main activity with its bottom navigation, the
 * version check and forced update, keep-alive pings, the push id upload, and logout and login. The
 * top-level helpers started, launchStarted and LoginActivity.submit are declared outside the class
 * and are not tied to it. Each read through started removes the recorded intent, so a check sees
 * only the starts recorded since the previous read. Effects on the server side are read back from
 * Store. pings counts keep-alive requests for user "1", and pushTokens holds the uploaded push id.
 */
package com.veltanor.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.common.manager.PrivacyManager
import com.veltanor.login.login.LoginActivity
import com.veltanor.main.ui.SplashActivity
import com.veltanor.main.ui.home.HomeFragment
import com.veltanor.stub.server.Store
import com.veltanor.stub.server.str
import com.veltanor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The most recent activity start, as the system received it (consumed). */
fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Creates and shows the activity of the most recent start, as the system would. */
@Suppress("UNCHECKED_CAST")
fun ServerTest.launchStarted(intent: Intent = started()!!): Activity =
    launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)

/** Fills and submits the login screen with the agreement checked. */
fun LoginActivity.submit(phone: String, password: String) {
    // Fills both fields and ticks the agreement before the click. submit returns right away, and
    // callers wait with idle for the result.
    mBinding.etPhone.setText(phone)
    mBinding.etPassword.setText(password)
    mBinding.cbAgreement.isChecked = true
    mBinding.tvLogin.performClick()
}

class ShellTest : ServerTest() {

    private fun splash() = launch(SplashActivity::class.java)

    private fun main() = launch(MainActivity::class.java)

    /**
     * Searches this view's subtree for the id and clicks what it finds.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Reports 0 while no ping has been stored for user "1", so the count starts from zero rather
     * than null.
     */
    private fun pings() = Store.obj("pings").get("1")?.asInt ?: 0

    @Test
    fun firstLaunchAsksConsentAcceptStartsSdksAndMainLaterLaunchesGoStraightToMain() {
        val first = splash()
        val consent = ShadowDialog.getLatestDialog()
        assertTrue(consent.isShowing)
        // Accepting consent sets PrivacyManager.setPrivacy, starts push so that a registration id
        // exists, starts MainActivity and finishes the splash.
        consent.findViewById<View>(R.id.tv_yes).performClick()
        assertTrue(PrivacyManager.setPrivacy)
        assertTrue(JPushInterface.getRegistrationID(first).isNotEmpty())
        assertEquals(MainActivity::class.java.name, started()?.component?.className)
        assertTrue(first.isFinishing)

        val second = splash()
        // assertSame shows that no new dialog was created on the second launch, so the stored
        // consent skips the question.
        assertSame(consent, ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, started()?.component?.className)
        assertTrue(second.isFinishing)
    }

    @Test
    fun refusedConsentClosesTheApp() {
        val activity = splash()
        // Refusing finishes the splash, leaves privacy unset and starts nothing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_no).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(PrivacyManager.setPrivacy)
        assertNull(started())
    }

    @Test
    fun mainOpensOnHomeTabKeepsTabsAliveAsksNoUpdateForTheSameVersionAndLoggedOutHomeLeadsToLogin() {
        val main = main()
        // The dialog is checked only after the version answer has arrived. With the version in
        // Store equal to the app's own, no update dialog appears.
        idle { main.mViewModel.appVersionLiveData.value != null }
        assertNull(ShadowDialog.getLatestDialog())
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(R.id.navi_home, nav.selectedItemId)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        val home = host.childFragmentManager.primaryNavigationFragment
        assertTrue(home is HomeFragment)
        // Long clicks on the nav items are consumed and report true.
        assertTrue(nav.findViewById<View>(R.id.navi_home).performLongClick())
        assertTrue(nav.findViewById<View>(R.id.navi_mine).performLongClick())
        // Tabs are shown and hidden, not replaced: home keeps its fragment.
        nav.selectedItemId = R.id.navi_scene
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home!!.isHidden)
        nav.selectedItemId = R.id.navi_home
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(home, host.childFragmentManager.primaryNavigationFragment)
        assertFalse(home.isHidden)

        val root = main.window.decorView
        // A logged-out home shows 请登录, and each of these five views starts LoginActivity.
        assertEquals("请登录", root.findViewById<TextView>(R.id.tv_home_top_family).text)
        for (id in listOf(R.id.tv_home_top_family, R.id.iv_home_item_add, R.id.iv_home_item_message,
                R.id.ll_item_room_name_hint, R.id.ll_item_home_device_add)) {
            root.click(id)
            // started() removes each recorded intent, so every round checks only the start caused
            // by its own click.
            assertEquals(LoginActivity::class.java.name, started()?.component?.className)
        }
    }

    @Test
    fun newerForcedVersionAsksToUpdateAndConfirmDownloadsAndInstalls() {
        // A newer version in Store makes the check show the update dialog with the description
        // from Store.
        Store.obj("appVersion").addProperty("version", "9.9.9")
        val main = main()
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(Store.obj("appVersion").str("description"),
            dialog.findViewById<TextView>(com.veltanor.common.R.id.tv_dialog_content).text.toString())
        dialog.findViewById<View>(R.id.tv_yes).performClick()
        var install: Intent? = null
        // The intent that started() returns is kept through also in the same call, because a
        // second read would not return it again.
        idle { started()?.also { install = it } != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        // The install intent opens the apk through the app's fileProvider authority, with the
        // package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("${main.packageName}.fileProvider", install!!.data!!.authority)
        // The download lands in externalCacheDir as acmehome.apk and is not empty.
        assertTrue(java.io.File(main.externalCacheDir, "acmehome.apk").length() > 0)
    }

    @Test
    fun cancelOnAForcedUpdateClosesTheApp() {
        // With version 1.0.1 in Store a dialog appears, and its cancel finishes the main activity.
        Store.obj("appVersion").addProperty("version", "1.0.1")
        val main = main()
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_no).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun loggedInMainPingsEveryMinuteAndOnScreenOnAndUploadsThePushId() {
        login()
        val app = RuntimeEnvironment.getApplication()
        // Push is started by the test itself, because this test skips the splash, so a
        // registration id exists to upload.
        JPushInterface.init(app)
        val main = main()
        idle { Store.obj("pushTokens").has("1") }
        val upload = Store.obj("pushTokens").getAsJsonObject("1")
        // The upload for user "1" carries the registration id with deviceType "0" and tokenType
        // "1".
        assertEquals(JPushInterface.getRegistrationID(app), upload.str("token"))
        assertEquals("0", upload.str("deviceType"))
        assertEquals("1", upload.str("tokenType"))

        assertEquals(0, pings())
        // Advancing the clock 60 seconds triggers one ping, and a screen-on broadcast triggers one
        // more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        idle { pings() == 1 }
        main.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        idle { pings() == 2 }
        // A later login restarts the keep-alive instead of adding a second one.
        LiveDataBus.get().with("key_livedata_bus_token_succeed").postValue("again")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        idle { pings() == 3 }
        // The sleep and the final idle let any request still in flight arrive. The count must stay
        // at 3, whereas a second timer added by the login event would also have pinged in that
        // minute and given 4.
        Thread.sleep(300)
        idle { true }
        assertEquals(3, pings())
    }

    @Test
    fun logoutEventOpensLoginAndALoginTurnsTheAppLoggedIn() {
        JPushInterface.init(RuntimeEnvironment.getApplication())
        val main = main()
        // The logout event is posted on the bus, and idling the looper delivers it, which starts
        // the login screen.
        LiveDataBus.get().with("key_livedata_bus_log_out").postValue("bean")
        shadowOf(Looper.getMainLooper()).idle()
        // launchStarted creates the login screen from the recorded intent.
        val login = launchStarted() as LoginActivity
        login.submit(PHONE, PASSWORD)
        idle { login.isFinishing }
        idle { Store.obj("pushTokens").has("1") }
        val title = main.findViewById<TextView>(R.id.tv_home_top_family)
        // After login the main activity already open switches home to the logged-in title without
        // being relaunched.
        idle { title.text == "我的家" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        // The login also starts the keep-alive, so a minute later one ping has arrived.
        idle { pings() == 1 }
    }
}
