/*
 * Exercises the login screens against the server: the password login's checks and stored token, a
 * refused password, one-key login through AuthPageActivity while MainActivity waits beneath, and
 * links and services reached through ARouter. Each test follows the screen a click starts by its
 * class name, or launches it to go on.
 */
package com.veltanor.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import cn.jiguang.verifysdk.api.AuthPageActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.veltanor.common.service.ILoginService
import com.veltanor.login.login.LoginActivity
import com.veltanor.login.login.LoginBindPhoneActivity
import com.veltanor.login.login.LoginOneKeyActivity
import com.veltanor.login.policy.PrivacyPolicyActivity
import com.veltanor.main.MainActivity
import com.veltanor.main.launchStarted
import com.veltanor.main.started
import com.veltanor.main.submit
import com.veltanor.network.manager.TokenManager
import com.veltanor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginTest : ServerTest() {

    /**
     * The text of the latest toast, or null when none has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun startedClass() = started()?.component?.className

    @Test
    fun passwordLoginChecksPhonePasswordAndAgreementThenStoresTheToken() {
        val screen = launch(LoginActivity::class.java)
        val b = screen.mBinding
        b.etPhone.setText("1380000")
        b.tvLogin.performClick()
        // Seven digits are refused as a phone number before the password is checked.
        assertEquals(screen.getString(R.string.error_phone_number), toast())
        b.etPhone.setText(PHONE)
        b.tvLogin.performClick()
        assertEquals(screen.getString(R.string.error_input_password), toast())
        b.etPassword.setText(PASSWORD)
        b.tvLogin.performClick()
        // With the agreement unchecked, login shows a dialog instead; its yes button ticks the box
        // and the login goes on.
        assertFalse(b.cbAgreement.isChecked)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_yes).performClick()
        assertTrue(b.cbAgreement.isChecked)
        idle { screen.isFinishing }
        assertEquals(screen.getString(R.string.success_login), toast())
        assertTrue(TokenManager.isLogin())
    }

    @Test
    fun wrongPasswordIsRefusedAndTheScreenStays() {
        val screen = launch(LoginActivity::class.java)
        screen.submit(PHONE, "654321")
        // The refusal text comes from the server's answer.
        idle { toast() == "账号或密码错误" }
        assertFalse(screen.isFinishing)
        assertFalse(TokenManager.isLogin())
    }

    @Test
    fun oneKeyLoginTokenReachesMainWhichClosesTheAuthPage() {
        launch(MainActivity::class.java)
        controllers.last().pause().stop() // as on a phone, beneath the one-key screen and its auth page
        val landing = launch(LoginOneKeyActivity::class.java)
        landing.mBinding.tvOtherLogin.performClick()
        assertEquals(LoginActivity::class.java.name, startedClass())
        // 99 only bounds the span search; the agreement text holds three clickable links, and each
        // opens the policy screen.
        val links = (landing.mBinding.cbAgreement.text as Spanned).getSpans(0, 99, ClickableSpan::class.java)
        assertEquals(3, links.size)
        for (link in links) {
            link.onClick(landing.mBinding.cbAgreement)
            assertEquals(PrivacyPolicyActivity::class.java.name, startedClass())
        }

        landing.mBinding.tvOneKeyLogin.performClick()
        val auth = launchStarted() as AuthPageActivity
        val page = auth.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // On the auth page, child 1 goes to password login and child 0 completes the one-key
        // login.
        page.getChildAt(1).performClick()
        assertEquals(LoginActivity::class.java.name, startedClass())
        page.getChildAt(0).performClick()
        idle { auth.isFinishing }
        // The toast shows the token, 36 characters of lowercase hex and dashes, the shape of a
        // UUID.
        assertTrue(toast()!!.matches(Regex("[0-9a-f-]{36}")))
    }

    @Test
    fun servicesAndLinksReachTheirScreensThroughTheRouter() {
        val from = launch(LoginBindPhoneActivity::class.java)
        from.mBinding.tvOtherLogin.performClick()
        assertEquals(LoginActivity::class.java.name, startedClass())
        (ARouter.getInstance().build("/login/service/LoginService").navigation() as ILoginService).readPolicy(from)
        assertEquals(PrivacyPolicyActivity::class.java.name, launchStarted().javaClass.name)
    }
}
