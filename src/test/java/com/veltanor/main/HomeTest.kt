/*
 * Drives the home screen of MainActivity under Robolectric against the server data kept in Store.
 * Each test seeds or edits Store, opens home through openHome, clicks real views and then waits
 * with idle until the screen or Store reaches the expected state. The View helpers walk the whole
 * view tree, so checks see only text that is actually shown. row climbs from a text to its list
 * item, so clicks land on the item rather than on the inner TextView. Further tests cover the
 * room, family and add popups, device moves, messages, the article page, and image saving with and
 * without storage permission.
 */
package com.veltanor.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.veltanor.bluetooth.AddDeviceActivity
import com.veltanor.common.manager.FamilyManager
import com.veltanor.common.manager.FileManager
import com.veltanor.main.ui.DeviceSelectRoomActivity
import com.veltanor.main.ui.ImagePreviewActivity
import com.veltanor.main.ui.WebViewDetailActivity
import com.veltanor.main.ui.home.HomeFragment
import com.veltanor.news.activity.MessageNotificationActivity
import com.veltanor.stub.server.StandInServer
import com.veltanor.stub.server.Store
import com.veltanor.stub.server.str
import com.veltanor.testing.ServerTest
import com.veltanor.zxing.activity.ScanQrCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class HomeTest : ServerTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Yields this view and then every descendant, depth first and in child order. The sequence is
     * lazy, so callers such as first stop at the first match. A view that is not a ViewGroup
     * yields only itself.
     */
    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    /**
     * Collects the texts of shown TextViews in tree order. isShown is false if the view or any
     * ancestor is not visible, so text on hidden tabs, panels and closed popups drops out. The
     * order matters for the exact-list checks on the room popup and for the pin check.
     */
    private fun View.texts() = tree().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

    /**
     * Throws NoSuchElementException if no shown TextView has exactly this text. Partial matches
     * don't count.
     */
    private fun View.textView(text: String) = tree().first { it is TextView && it.isShown && it.text.toString() == text }

    /** The row of a list (a RecyclerView child) that shows [text]. */
    private fun View.row(text: String): View {
        // Starts from the shown TextView and climbs parents until its direct parent is the
        // RecyclerView. The result is the item view that the list adapter bound.
        var v = textView(text)
        // A text outside any RecyclerView climbs up to the decor view, whose parent is not a View,
        // so the cast throws.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /**
     * Takes the first fragment of the activity, then the HomeFragment among that fragment's
     * children. This relies on the navigation host being the first fragment in
     * supportFragmentManager.
     */
    private fun MainActivity.home() = supportFragmentManager.fragments.first().childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    /**
     * Lists the tab titles of tab_home in order, for example 全部设备, 客厅, 卧室 for the default family.
     */
    private fun MainActivity.tabs() = findViewById<TabLayout>(R.id.tab_home).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    private fun MainActivity.root() = window.decorView

    /**
     * Returns null once the device has been removed from Store, which the delete test waits for.
     */
    private fun device(id: String) = Store.find("devices", "deviceId", id)

    /** Logs in and opens the app's main screen once home shows the rooms of the current family. */
    private fun openHome(): MainActivity {
        // Login must come before launch so that the first load of home runs with a token.
        login()
        val main = launch(MainActivity::class.java)
        // Three tabs means 全部设备 plus the default family's two rooms. The text ending in 添加设备 shows
        // that home has rendered its logged-in content.
        idle { main.tabs().size == 3 && main.root().texts().any { it.endsWith("添加设备") } }
        return main
    }

    /**
     * The first name is long-clicked, which turns on selection mode. Every later name is a plain
     * click, which adds that row. After each name the helper waits for the selection bar and its
     * counter. For example, select(main, "智能插座", "床头灯") waits for 已选择1个 and then 已选择2个. Each named
     * row must be shown on the current tab.
     */
    private fun select(main: MainActivity, vararg names: String) = names.forEachIndexed { i, name ->
        main.root().row(name).apply { if (i == 0) performLongClick() else performClick() }
        idle { main.findViewById<View>(R.id.cl_main_select_device).isShown && main.findViewById<TextView>(R.id.tv_main_select_device_number).text == "已选择${i + 1}个" }
    }

    private fun json(s: String) = Gson().fromJson(s, JsonObject::class.java)

    @Test
    fun homeLoadsFamiliesRoomsDevicesAndSwitchesFamily() {
        // Seeds a second family 父母家 with a member row for user 1, one room 21 and one device 201
        // in that room. Nothing of this shows until the family is switched.
        Store.list("groups").add(json("""{"homeId": "2", "homeName": "父母家"}"""))
        Store.list("members").add(json("""{"id": "2", "groupId": "2", "userId": "1", "role": "2"}"""))
        Store.list("rooms").add(json("""{"roomId": "21", "groupId": "2", "roomName": "书房"}"""))
        Store.list("devices").add(json("""{"deviceId": "201", "groupId": "2", "roomId": "21", "deviceTagName": "书房灯"}"""))
        val main = openHome()
        assertEquals("我的家", main.findViewById<TextView>(R.id.tv_home_top_family).text)
        assertEquals(listOf("全部设备", "客厅", "卧室"), main.tabs())
        // The default family's devices appear, and the card text 客厅 | 离线 combines a room name with
        // a status.
        assertTrue(main.root().texts().containsAll(listOf("客厅台灯", "智能插座", "卧室空调", "客厅 | 离线")))
        // The banner is awaited with idle rather than asserted, so it may become visible later
        // than the tabs and rows.
        idle { main.findViewById<View>(R.id.banner_home).isShown }

        main.findViewById<View>(R.id.tv_home_top_family).performClick()
        idle { main.home().familyManagementPopup?.isShowing == true }
        // Picking the family row reloads tabs and devices for that family.
        main.home().familyManagementPopup!!.contentView.row("父母家").performClick()
        idle { main.tabs() == listOf("全部设备", "书房") && main.root().texts().contains("书房灯") }
        assertEquals("父母家", main.findViewById<TextView>(R.id.tv_home_top_family).text)
        // The stored family id and role come from the member row seeded above: groupId 2 and role
        // "2".
        assertEquals("2" to "2", FamilyManager.getFamilyId() to FamilyManager.familyRole)

        // the next launch keeps that family; a pull to refresh shows what changed at the server
        closeActivities()
        // The new launch restores family 2 from FamilyManager, so its tabs appear without picking
        // the family again.
        val again = launch(MainActivity::class.java)
        idle { again.tabs() == listOf("全部设备", "书房") }
        // The room is added only after launch, so only the refresh can bring it onto the screen.
        Store.list("rooms").add(json("""{"roomId": "22", "groupId": "2", "roomName": "阳台"}"""))
        again.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // autoRefresh works through delayed posts, and advancing the main looper clock three
        // seconds lets them run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idle { again.tabs() == listOf("全部设备", "书房", "阳台") }
    }

    @Test
    fun withoutFamiliesHomeStaysEmptyAndTheRoomPopupStillOpens() {
        // Removing every member row of user 1 leaves the user in no family.
        Store.remove("members", "userId", "1")
        login()
        val main = launch(MainActivity::class.java)
        // The wait is for an empty list, not for null, which shows that the family request has
        // completed.
        idle { main.home().mViewModel.familysLiveData.value?.isEmpty() == true }
        main.findViewById<View>(R.id.iv_home_item_room_management).performClick()
        idle { main.home().roomManagementPopup?.isShowing == true }
        // With no family no room tabs are built, yet the room popup still opens.
        assertTrue(main.tabs().isEmpty())
    }

    @Test
    fun roomPopupListsCountsAndJumpsToTheRoom() {
        val main = openHome()
        main.findViewById<View>(R.id.iv_home_item_room_management).performClick()
        idle { main.home().roomManagementPopup?.isShowing == true }
        val popup = main.home().roomManagementPopup!!.contentView
        // The popup lists the family name and then each entry with its device count. The counts 2
        // for 客厅 and 1 for 卧室 add up to the 3 shown for 全部设备.
        assertEquals(listOf("我的家", "全部设备", "3", "客厅", "2", "卧室", "1"), popup.texts())
        popup.row("卧室").performClick()
        // Index 2 is 卧室, because index 0 is always 全部设备.
        idle { main.findViewById<TabLayout>(R.id.tab_home).selectedTabPosition == 2 && main.root().texts().contains("卧室空调") }
        // Once 卧室 is picked, the devices of 客厅 no longer show.
        assertFalse(main.root().texts().contains("客厅台灯"))
    }

    @Test
    fun selectedDevicesAreRenamedPinnedAndDeleted() {
        val main = openHome()
        select(main, "客厅台灯")
        assertTrue(main.findViewById<View>(R.id.cl_main_select_device).isShown)
        main.findViewById<View>(R.id.ll_item_main_rename).performClick()
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Device 101 is the one shown as 客厅台灯. Its new name is checked both in Store and on
        // screen.
        dialog.findViewById<EditText>(R.id.et_devicename).setText("床头灯")
        dialog.findViewById<View>(R.id.tv_yes).performClick()
        idle { device("101")?.str("deviceTagName") == "床头灯" && main.root().texts().contains("床头灯") }
        // A finished rename also leaves selection mode.
        assertFalse(main.findViewById<View>(R.id.cl_main_select_device).isShown)

        select(main, "卧室空调")
        main.findViewById<View>(R.id.ll_item_main_top).performClick()
        // Pinning moves device 103, shown as 卧室空调, to index 0 of the Store list. On screen it then
        // comes before 床头灯, which was listed ahead of it.
        idle { Store.list("devices")[0].asJsonObject.str("deviceId") == "103" && main.root().texts().first { it in listOf("床头灯", "卧室空调") } == "卧室空调" }

        select(main, "智能插座", "床头灯")
        main.findViewById<View>(R.id.ll_item_main_delete_device).performClick()
        // Delete asks for confirmation. Nothing leaves Store until tv_yes is clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_yes).performClick()
        idle { device("102") == null && device("101") == null && !main.root().texts().contains("智能插座") }
        // Only the two selected devices are removed, and 卧室空调 stays.
        assertTrue(main.root().texts().contains("卧室空调"))
    }

    @Test
    fun actionBarChecksSelectionAndRoleAndBackLeavesThenExits() {
        // The role is changed in Store before login, so the family loaded at login carries role
        // "2".
        Store.find("members", "userId", "1")!!.addProperty("role", "2")
        val main = openHome()
        select(main, "客厅台灯")
        main.findViewById<View>(R.id.ll_item_main_rename).performClick()
        // With role "2" rename, move and delete are each refused with their own toast while a
        // device is selected.
        assertEquals("当前权限不能修改设备名称", ShadowToast.getTextOfLatestToast())
        main.findViewById<View>(R.id.ll_item_main_mobile_device).performClick()
        assertEquals("当前权限不能移动设备", ShadowToast.getTextOfLatestToast())
        main.findViewById<View>(R.id.ll_item_main_delete_device).performClick()
        assertEquals("当前权限不能删除设备", ShadowToast.getTextOfLatestToast())
        main.root().row("客厅台灯").performClick()
        // Clicking a selected row again deselects it. The bar stays up, showing 已选择0个.
        idle { main.findViewById<TextView>(R.id.tv_main_select_device_number).text == "已选择0个" }
        main.findViewById<View>(R.id.ll_item_main_top).performClick()
        // Pin is refused with 请选择设备 when no device is selected.
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast())

        // The first back leaves selection mode only.
        main.onBackPressed()
        idle { !main.findViewById<View>(R.id.cl_main_select_device).isShown && main.root().texts().any { it.endsWith("添加设备") } }
        // The second back shows the exit hint and keeps the activity. The third back, while the
        // hint is still showing, finishes it.
        main.onBackPressed()
        assertEquals(main.getString(com.veltanor.base.R.string.app_exit_one_more_press), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun movePicksOrCreatesARoomAndHomeShowsTheDevicesThere() {
        val main = openHome()
        select(main, "客厅台灯", "智能插座")
        main.findViewById<View>(R.id.ll_item_main_mobile_device).performClick()
        // The move click records a start of DeviceSelectRoomActivity. Robolectric does not create
        // the started activity, so the test launches it from the recorded intent.
        idle { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        val move = launch(DeviceSelectRoomActivity::class.java, intent)
        val list = move.findViewById<View>(R.id.rv_select_room_content)
        // The room list holds only real rooms, never 全部设备.
        idle { list.texts() == listOf("客厅", "卧室") }
        move.findViewById<View>(R.id.tv_item_select_room_ok).performClick()
        // Confirming with no room picked is refused.
        assertEquals("请选择移动房间", ShadowToast.getTextOfLatestToast())

        move.findViewById<View>(R.id.tv_item_new_room).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Takes the first EditText in the dialog's window and enters the new room name there.
        dialog.window!!.decorView.tree().first { it is EditText }.let { (it as EditText).setText("书房") }
        dialog.findViewById<View>(R.id.tv_yes).performClick()
        idle { list.texts().contains("书房") }
        list.row("书房").performClick()
        move.findViewById<View>(R.id.tv_item_select_room_ok).performClick()
        // The room id is chosen by the server, so it is read back from Store.
        val study = Store.find("rooms", "roomName", "书房")!!.str("roomId")
        idle { move.isFinishing }
        // Both moved devices now point at the new room.
        assertEquals(listOf(study, study), listOf(device("101"), device("102")).map { it?.str("roomId") })
        // The new room is appended as tab index 3, after 全部设备, 客厅 and 卧室.
        idle { main.tabs() == listOf("全部设备", "客厅", "卧室", "书房") }
        main.findViewById<TabLayout>(R.id.tab_home).getTabAt(3)!!.select()
        // The moved device shows on the new room's tab, with that room named on its card.
        idle { main.root().texts().containsAll(listOf("书房 | 离线", "客厅台灯")) }
    }

    @Test
    fun addPopupOpensAddDeviceAndScan() {
        val main = openHome()
        main.findViewById<View>(R.id.iv_home_item_add).performClick()
        idle { main.home().addDevicePopup?.isShowing == true }
        main.home().addDevicePopup!!.contentView.textView("添加设备").performClick()
        // nextStartedActivity removes the recorded start, so the later check for the scan screen
        // cannot see this one.
        assertEquals(AddDeviceActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The looper clock is advanced one second between the two picks, so any delayed posts from
        // the first pick run before the popup opens again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.iv_home_item_add).performClick()
        idle { main.home().addDevicePopup?.isShowing == true }
        main.home().addDevicePopup!!.contentView.textView("扫一扫").performClick()
        assertEquals(ScanQrCodeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun bellOpensMessagesAndReadingOneClearsItsMark() {
        val main = openHome()
        main.findViewById<View>(R.id.iv_home_item_message).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MessageNotificationActivity::class.java.name, intent.component?.className)
        val messages = launch(MessageNotificationActivity::class.java, intent)
        idle { messages.window.decorView.texts().containsAll(listOf("设备离线", "欢迎使用")) }
        val row = messages.window.decorView.row("设备离线")
        // The unread mark is taken from the row of message 设备离线 before that row is clicked.
        val mark = row.findViewById<View>(com.veltanor.news.R.id.v_read_label)
        assertTrue(mark.isShown)
        row.performClick()
        // Reading a message sets isRead on message 201 in Store and hides that row's mark.
        idle { Store.find("messages", "id", "201")!!.get("isRead").asBoolean && !mark.isShown }
    }

    @Test
    fun virtualExperienceCardOpensTheArticlePage() {
        val main = openHome()
        main.findViewById<View>(R.id.cl_item_virtual_experience).performClick()
        val page = launch(WebViewDetailActivity::class.java, shadowOf(app).nextStartedActivity)
        // The card passes the page address in the url extra, ending in /file/app/image/about.jpg.
        assertTrue(page.intent.getStringExtra("url")!!.endsWith("/file/app/image/about.jpg"))
        assertEquals("了解Homelink", page.mBinding.tbTitle.title)
    }

    @Test
    fun imagePreviewSavesWhenAllowedAndAsksOtherwise() {
        // This test builds its own intent, with an image address on the test server, instead of
        // reaching the screen through home.
        val url = StandInServer.base + "/files/lamp.png"
        val intent = Intent(app, ImagePreviewActivity::class.java).putExtra("url", url)
        val denied = launch(ImagePreviewActivity::class.java, intent)
        denied.findViewById<TextView>(com.veltanor.common.R.id.tv_title_bar_right).performClick()
        idle { shadowOf(denied).lastRequestedPermission != null }
        val asked = shadowOf(denied).lastRequestedPermission
        // The test answers the permission request itself, giving PERMISSION_DENIED for both
        // requested entries.
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        // A refusal is answered with the default_agree_permission toast.
        idle { ShadowToast.getTextOfLatestToast() == denied.getString(com.veltanor.common.R.string.default_agree_permission) }

        // With both storage permissions granted, a fresh screen saves without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val shown = launch(ImagePreviewActivity::class.java, intent)
        // The save is clicked only once the image has loaded into iv_preview.
        idle { shown.findViewById<ImageView>(R.id.iv_preview).drawable != null }
        shown.findViewById<TextView>(com.veltanor.common.R.id.tv_title_bar_right).performClick()
        val dir = FileManager.getImageDirectory(shown)
        // Saving writes a non-empty .jpg file into the image directory from FileManager.
        idle { dir.listFiles()!!.any { it.name.endsWith(".jpg") && it.length() > 0 } }
        assertEquals(shown.getString(com.veltanor.common.R.string.default_save_success), ShadowToast.getTextOfLatestToast())
    }
}
