/*
 * Drives the scene tab of MainActivity and the scene log screen against StandInServer, checking
 * each UI action by reading the server's Store afterwards. The private helpers share one pattern:
 * they poll with idle, advancing the main looper with frames between checks, until a RecyclerView
 * has bound the wanted row or a view exists, and then act on it. Robolectric only records
 * activities the app starts, so started() drains those recorded intents and a test launches the
 * one it wants itself. Each test begins from the seed data that ServerTest resets, so the asserted
 * counts, such as two manual scenes and two group-1 logs, come from that seed.
 */
package com.veltanor.scene

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veltanor.common.manager.FamilyManager
import com.veltanor.common.view.TitleBar
import com.veltanor.login.login.LoginActivity
import com.veltanor.main.MainActivity
import com.veltanor.main.R
import com.veltanor.network.manager.ApiManager
import com.veltanor.scene.activity.RecommendedScenariosActivity
import com.veltanor.scene.activity.SceneLogActivity
import com.veltanor.stub.server.Store
import com.veltanor.testing.ServerTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.veltanor.scene.R as SR

class SceneTest : ServerTest() {

    /**
     * Unlike idle(), this moves the looper's clock forward by ms, so messages posted with a delay
     * of up to ms also run.
     */
    private fun frames(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Call login() first where the lists should hold the seeded scenes; without it the manual list
     * stays empty, as the logged-out test shows.
     */
    private fun openSceneTab(): MainActivity {
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.navi_scene).performClick()
        frames()
        return main
    }

    /** Waits for the list's row [position] and returns the view [id] inside it (0: the row). */
    private fun row(list: RecyclerView, position: Int, id: Int = 0): View {
        // findViewHolderForAdapterPosition stays null until the adapter has data and a layout pass
        // has bound that row, so each poll advances frames before it checks.
        idle { frames(); list.findViewHolderForAdapterPosition(position) != null }
        // With id 0 the whole itemView is returned, for clicking the row itself.
        return list.findViewHolderForAdapterPosition(position)!!.itemView.let { if (id == 0) it else it.findViewById(id) }
    }

    /**
     * For views created after the root, such as a ViewPager page that is built only once its tab
     * is selected.
     */
    private fun <T : View> await(root: View, id: Int): T {
        idle { frames(); root.findViewById<T>(id) != null }
        return root.findViewById(id)
    }

    /**
     * Each call removes the intents it returns from the application's queue, so a later call sees
     * only activities started after it; generateSequence stops at the first null.
     */
    private fun started(): List<Intent> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    private fun rows(log: SceneLogActivity) = log.findViewById<RecyclerView>(SR.id.rv_content_list)

    @Test
    fun sceneTabRunsScenesAndUsesARecommendedOne() {
        login()
        val main = openSceneTab()
        val manual = main.findViewById<RecyclerView>(R.id.rv_manual_scenario)
        // Two manual scenes are seeded, and the list fills only after the network answer posts
        // back to the main looper.
        idle { frames(); manual.adapter!!.itemCount == 2 }
        row(manual, 0, R.id.tv_item_execute).performClick()
        // Running the first scene adds one log: the two seeded group-1 logs plus this one make 3.
        idle { Store.filter("sceneLogs", "groupId", "1").size == 3 }
        assertEquals("回家模式", Store.list("sceneLogs").last().asJsonObject["title"].asString)

        val auto = main.findViewById<RecyclerView>(R.id.rv_automatic_scene)
        row(auto, 0, R.id.cl_item_switch_on).performClick()
        // The switch is looked up again on each poll rather than kept, because its row may be
        // rebound when the server's answer arrives.
        idle { frames(); (row(auto, 0, R.id.switch_on) as CompoundButton).isChecked }
        assertEquals("true", Store.find("scenes", "id", "303")!!["useStatus"].asString)

        main.findViewById<TabLayout>(R.id.ll_tab_layout).getTabAt(1)!!.select()
        val categories = await<RecyclerView>(main.findViewById(R.id.viewPager), R.id.recycler_view)
        // The category row holds its own RecyclerView, so row is applied twice: first for the
        // inner list of category 0, then for that list's first item.
        row(row(categories, 0, R.id.rv_use_the_toilet) as RecyclerView, 0).performClick()
        assertEquals(2, categories.adapter!!.itemCount)
        var opened: Intent? = null
        // Polls because the recommended screen is started only after background work; opened keeps
        // the last intent from the round that found any.
        idle { frames(); opened = started().lastOrNull(); opened != null }
        assertEquals(RecommendedScenariosActivity::class.java.name, opened!!.component!!.className)

        // The recorded intent is launched by hand, with its extras, since Robolectric did not
        // start it.
        val recommended = launch(RecommendedScenariosActivity::class.java, opened)
        val actions = recommended.findViewById<RecyclerView>(SR.id.rv_content_list)
        row(actions, 0).performClick()
        // Clicking the first action opens a choice dialog; index 3 is the item that the assertions
        // below expect to set a 30-second delay.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3)
        frames()
        assertEquals("延时 30 秒", (row(actions, 0, SR.id.tv_delay_time) as TextView).text)
        recommended.findViewById<View>(SR.id.tv_use_scene).performClick()
        // Using the scene saves it and closes the page; the Store then holds it by name, with the
        // chosen delay on its first action.
        idle { recommended.isFinishing }
        val used = Store.find("scenes", "name", "起床模式")!!
        assertEquals("30", used.getAsJsonArray("actionVoList")[0].asJsonObject["delayVo"].asJsonObject["delayTime"].asString)

        main.findViewById<TabLayout>(R.id.ll_tab_layout).getTabAt(0)!!.select()
        // Back on the first tab, the saved recommended scene joins the manual list: 2 seeded plus
        // 1 makes 3.
        idle { frames(); manual.adapter!!.itemCount == 3 }
        main.findViewById<View>(R.id.iv_item_scene_logs).performClick()
        // Only starts made after the earlier polls are still queued, so last() is the log button's
        // start.
        assertEquals(SceneLogActivity::class.java.name, started().last().component!!.className)
    }

    @Test
    fun loggedOutRecommendedSceneGoesToLogin() {
        // Without login, the manual list stays empty, and clicking a recommended scene sends the
        // user to LoginActivity instead of opening it.
        val main = openSceneTab()
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rv_manual_scenario).adapter!!.itemCount)
        main.findViewById<TabLayout>(R.id.ll_tab_layout).getTabAt(1)!!.select()
        val categories = await<RecyclerView>(main.findViewById(R.id.viewPager), R.id.recycler_view)
        row(row(categories, 1, R.id.rv_use_the_toilet) as RecyclerView, 0).performClick()
        assertEquals(LoginActivity::class.java.name, started().last().component!!.className)
    }

    @Test
    fun sceneLogPagesToTheEndExpandsAndClears() {
        login()
        // Nine runs of scene 301 through the API add nine of today's entries before the screen
        // opens.
        repeat(9) { runBlocking { ApiManager.api.doScene("301") } }
        openSceneTab().findViewById<View>(R.id.iv_item_scene_logs).performClick()
        val log = launch(SceneLogActivity::class.java, started().last())
        val list = rows(log)
        // page 0: today's header and 9 entries, then 2024-05-01's header and entry
        idle { frames(); list.adapter!!.itemCount == 12 }
        // Row 1 is the first of today's entries; clicking it shows its nested rv_log list.
        row(list, 1).performClick()
        idle { frames(); row(list, 1, SR.id.rv_log).visibility == View.VISIBLE }

        val refresh = log.findViewById<SmartRefreshLayout>(SR.id.refresh_layout)
        // onLoadMore is called directly instead of dragging the layout; the next page adds one
        // header and one entry, so 12 + 2 = 14.
        log.onLoadMore(refresh)
        idle { frames(); list.adapter!!.itemCount == 14 }
        // A full second passes so that the layout leaves its load-more state before it is asked to
        // load again.
        frames(1000)
        assertFalse("the last page ends loading more", refresh.autoLoadMore())

        // The title bar's right text clears the log; for a permitted user the server drops every
        // group-1 log and the screen shows its empty layout.
        log.findViewById<TitleBar>(SR.id.tb_title).rightTextView.performClick()
        idle { frames(); list.adapter!!.itemCount == 0 }
        assertEquals(0, Store.filter("sceneLogs", "groupId", "1").size)
        assertEquals(View.VISIBLE, log.findViewById<View>(SR.id.ll_empty_layout).visibility)
    }

    @Test
    fun clearIsRefusedForRole2() {
        login()
        // Family id and role are saved before launch so the screen reads them when it opens; role
        // "2" is refused when clearing.
        FamilyManager.saveFamilyId("1")
        FamilyManager.saveFamilyRole("2")
        val log = launch(SceneLogActivity::class.java)
        // Launched without an intent, the screen still lists the family's logs, and 4 rows are
        // present before the clear is tried.
        idle { frames(); rows(log).adapter!!.itemCount == 4 }
        log.findViewById<TitleBar>(SR.id.tb_title).rightTextView.performClick()
        assertEquals("当前家庭权限不能清空日志", ShadowToast.getTextOfLatestToast())
        // The refused clear leaves both seeded group-1 logs in the Store.
        assertEquals(2, Store.filter("sceneLogs", "groupId", "1").size)
    }
}
