package com.veltanor.aiot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltanor.login.login.LoginActivity
import com.veltanor.main.R
import com.veltanor.main.launchStarted
import com.veltanor.main.started
import com.veltanor.main.submit
import com.veltanor.testing.ServerTest
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (mvn -B test -Dtest=StartApp): starts the app as its launcher does, with the stand-in
 * server running, and writes a screenshot of every screen reached into target/start/. Input:
 *   -Dstart.accept=false          refuse the consent dialog (default: accept)
 *   -Dstart.login=PHONE:PASSWORD  then log in on the login screen that home's title opens
 *   -Dstart.tab=N                 then select bottom tab N (0 = home)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : ServerTest() {

    private var shots = 0

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = launch(Class.forName(launcher.component!!.className) as Class<Activity>, launcher)
        shot(splash)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<View>(if (System.getProperty("start.accept") == "false") R.id.tv_no else R.id.tv_yes)
            ?.performClick()
        val next = started() ?: return println("start: ${splash.javaClass.simpleName} closed the app")
        val main = launchStarted(next)
        shot(main)

        System.getProperty("start.login")?.let { account ->
            main.findViewById<View>(R.id.tv_home_top_family).performClick()
            val login = launchStarted() as LoginActivity
            login.submit(account.substringBefore(':'), account.substringAfter(':'))
            idle { login.isFinishing || ShadowDialog.getLatestDialog() != null }
            shot(if (login.isFinishing) main else login)
        }
        System.getProperty("start.tab")?.let { tab ->
            val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
            nav.selectedItemId = nav.menu.getItem(tab.toInt()).itemId
            shot(main)
        }
    }

    /** Lets requests and images arrive, then draws the activity and any dialog over it. */
    private fun shot(activity: Activity) {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            canvas.drawColor(0x99000000.toInt())
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        val file = File("target/start/%02d-%s.png".format(++shots, activity.javaClass.simpleName)).absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: ${activity.javaClass.simpleName} -> $file")
    }
}
