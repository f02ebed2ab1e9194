package com.veltanor.testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import com.tencent.mmkv.MMKV
import com.veltanor.network.manager.ApiManager
import com.veltanor.network.manager.TokenManager
import com.veltanor.stub.server.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: the stand-in server runs and the app points at it, each test starts from the seed
 * state with empty storage.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    @Before
    fun startServer() {
        // Before anything touches HttpManager, which reads the base URL once.
        System.setProperty("veltanor.api.url", StandInServer.start())
        StandInServer.reset()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        app.getSharedPreferences("mmkv", Context.MODE_PRIVATE).edit().clear().commit()
        // ARouter initialises once per class loader and keeps the first test's Application for its starts.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        // FileProvider keeps each authority's roots, and so the first test's temporary folders, just as long.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    protected val controllers = mutableListOf<ActivityController<*>>()

    /** Creates, starts and resumes [cls] as the system would; [closeActivities] destroys it after the test. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get()

    /**
     * Screens left alive would keep observing the app's static LiveData (LiveDataBus, LoginOneKey) in later tests,
     * and a postValue still queued when the looper is reset would block every later post on its key.
     */
    @After
    fun closeActivities() {
        shadowOf(Looper.getMainLooper()).idle()
        controllers.asReversed().forEach { runCatching { it.close() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs the seeded account in at the server and stores the token as LoginActivity does. */
    fun login() {
        val token = runBlocking { ApiManager.api.login(mapOf("phone" to PHONE, "password" to PASSWORD)) }.data!!
        TokenManager.saveToken(token.accessToken)
        TokenManager.saveTokenBean(token)
    }

    /** Runs the main looper until [done] holds (background work posts back to it), failing after [timeoutMs]. */
    fun idle(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
            Thread.sleep(10)
        }
    }

    companion object {
        const val PHONE = "13800000000"
        const val PASSWORD = "123456"
    }
}
