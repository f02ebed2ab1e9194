/*
 * Drives the home screen: a header that changes with login state, a banner, and a strip of room
 * tabs whose pages are HomeTabFragment instances in a ViewPager2. Data moves in a chain:
 * HomeViewModel.groups fills familysLiveData, whose observer picks the selected family and
 * requests rooms and devices; the rooms observer then rebuilds the pages and restores
 * selectRoomPosition on both the pager and the tabs. LiveDataBus observers, EventBus subscribers
 * and popup callbacks all share selectFamily, selectFamilyPosition, selectRoomPosition and
 * joinFamily, and set them before starting the reload they affect. The chosen family is also saved
 * to FamilyManager and posted to activity-scoped shared view models.
 */
package com.veltanor.main.ui.home

import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EdgeEffect
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
import com.alibaba.android.arouter.launcher.ARouter
import com.veltanor.base.adapter.ViewPage2FragmentAdapter
import com.veltanor.base.base.BaseMvvmFragment
import com.veltanor.base.ext.gone
import com.veltanor.base.ext.onClick
import com.veltanor.base.ext.visible
import com.veltanor.base.helper.ArrowAppHelper
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.base.utils.ViewUtils
import com.veltanor.base.utils.getStringFromResource
import com.veltanor.common.event.DeviceMessageEvent
import com.veltanor.common.event.FamilyMessageEvent
import com.veltanor.common.manager.FamilyManager
import com.veltanor.common.model.Devices
import com.veltanor.common.model.Family
import com.veltanor.common.model.Rooms
import com.veltanor.common.provider.LoginServiceProvider
import com.veltanor.common.provider.MainServiceProvider
import com.veltanor.main.databinding.FragmentHomeBinding
import com.veltanor.main.popw.AddDevicePopup
import com.veltanor.main.popw.FamilyManagementPopup
import com.veltanor.main.popw.RoomManagementPopup
import com.veltanor.main.ui.home.viewmodel.HomeViewModel
import com.veltanor.main.viewmodel.SharedDevicesViewModel
import com.veltanor.main.viewmodel.SharedFamilysViewModel
import com.veltanor.main.viewmodel.SharedSelectFamilyViewModel
import com.veltanor.network.manager.TokenManager
import com.veltanor.stater.dispatcher.DelayInitDispatcher
import com.veltanor.stater.task.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow
import com.veltanor.main.R
import kotlin.math.abs

/**
 * 首页
 */
class HomeFragment : BaseMvvmFragment<FragmentHomeBinding, HomeViewModel>(),
    OnRefreshListener {

    /**
     * Each popup is created on the first tap that needs it and then reused; its callbacks are
     * attached only at creation time.
     */
    var familyManagementPopup: FamilyManagementPopup? = null
    var roomManagementPopup: RoomManagementPopup? = null
    var addDevicePopup: AddDevicePopup? = null

    /**
     * The adapter is built in initTab over mArrayTabFragments; the mediator links tabHome to the
     * pager and is detached in onDestroy.
     */
    private var mFragmentAdapter: ViewPage2FragmentAdapter? = null
    private var mTabLayoutMediator: TabLayoutMediator? = null

    /**
     * selectFamily is the family whose rooms and devices are shown, and selectFamilyPosition is
     * its index in mFamilys; selectRoomPosition is the tab and page index restored after rooms
     * reload, where 0 is the all-rooms tab.
     */
    private var selectFamily: Family? = null
    private var selectFamilyPosition = 0
    private var selectRoomPosition = 0
    /**
     * Set by the join event so that the next family list selects its last entry; it is cleared as
     * soon as it has been used.
     */
    private var joinFamily = false
    /**
     * These are activity-scoped, so other fragments in the same activity share the device list,
     * the selected family and the family list.
     */
    private val sharedViewModel: SharedDevicesViewModel by activityViewModels()
    private val sharedSelectFamilyViewModel: SharedSelectFamilyViewModel by activityViewModels()
    private val sharedFamilyViewModel: SharedFamilysViewModel by activityViewModels()

    /**
     * Keyed by tab position: key 0 is the all-rooms page and key k is the page for mRoomTabs[k].
     */
    private val mArrayTabFragments: SparseArray<Fragment> = SparseArray()

    /**
     * The index in this list matches the tab index after a rooms load, because the all-rooms entry
     * is inserted at 0.
     */
    private val mRoomTabs: MutableList<Rooms> = ArrayList()
    private val mFamilys: MutableList<Family> = ArrayList()
    private val mDevices: MutableList<Devices> = ArrayList()
    /**
     * Starts from FamilyManager's saved id in initData; the family observer matches it against
     * each new list to find the selected index.
     */
    private var familyId = ""
    private var oldFamilyId = ""

    /**
     * Registers with EventBus here, and onDestroy unregisters it. initTab must run before any
     * rooms data arrives, because updateViewPagerData casts the pager's adapter.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {

        EventBus.getDefault().register(this)

        ViewUtils.setClipViewCornerRadius(mBinding?.bannerHome, DisplayUtil.dpToPx(16))
        ViewUtils.setClipViewCornerRadius(
            mBinding?.llItemHomeDeviceAdd,
            DisplayUtil.dpToPx(16)
        )

        initListener()

        mBinding?.refreshLayout?.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener(this@HomeFragment)
        }
        initTab()
        // Sets the header for the login state at creation time; later logins and logouts are
        // handled by the LiveDataBus observers in initData.
        if (TokenManager.isLogin()) {
            mBinding?.clHomeTabLayout?.visible()
            mBinding?.llHomeNologinLayout?.gone()
            mBinding?.refreshLayout?.setBackgroundResource(R.mipmap.bg_home_login)
        } else {
            mBinding?.tvHomeTopFamily?.text = "请登录"
            mBinding?.clHomeTabLayout?.gone()
            mBinding?.llHomeNologinLayout?.visible()
            mBinding?.refreshLayout?.setBackgroundResource(R.mipmap.bg_home_notlogin)
        }
    }

    /**
     * Wires every header control; the family, add-device and message actions open the login screen
     * when there is no token.
     */
    private fun initListener() {
        mBinding?.apply {
            // The cover is made visible in device selection mode so that it swallows taps meant
            // for the tab strip.
            vHomeTabLayoutCover.onClick {
                // 仅拦截点击
            }
            tvHomeTopFamily.onClick {
                if (TokenManager.isLogin()) {
                    // With no family loaded there is nothing to choose from, so the tap is
                    // ignored.
                    if (selectFamily == null) {
                        return@onClick
                    }
                    if (familyManagementPopup == null) {
                        familyManagementPopup = FamilyManagementPopup(
                            requireContext()
                        )
                        familyManagementPopup?.apply {
                            // Choosing a family resets the room to the all-rooms tab and reloads
                            // that family's rooms and devices; the rooms observer then rebuilds
                            // the tabs.
                            setOnItemSelectFamilyCallback { selectFamily, position ->
                                this@HomeFragment.selectFamilyPosition = position
                                sharedSelectFamilyViewModel.getSelectFamilyLiveData()
                                    .postValue(selectFamily)
                                this@HomeFragment.selectFamily = selectFamily
                                mBinding?.tvHomeTopFamily?.text =
                                    this@HomeFragment.selectFamily?.homeName
                                val id = this@HomeFragment.selectFamily?.homeId
                                id?.let {
                                    FamilyManager.saveFamilyId(it)
                                    FamilyManager.saveFamilyRole(this@HomeFragment.selectFamily?.role)
                                    showLoading()
                                    selectRoomPosition = 0
                                    mViewModel.rooms(it)
                                    mViewModel.devices(it)
                                }
                            }
                        }
                    }
                    // The data and selection are pushed each time the popup opens, so it shows the
                    // current family list rather than the list it had when created.
                    familyManagementPopup?.showPopupWindow(mBinding?.tvHomeTopFamily)
                    familyManagementPopup?.setData(mFamilys)
                    familyManagementPopup?.setSelectPosition(selectFamily)

                } else {
                    LoginServiceProvider.login(requireContext())
                }
            }
            ivHomeItemAdd.onClick {
                if (TokenManager.isLogin()) {
                    // The popup is given mDevices once. mDevices is cleared and refilled in place,
                    // never replaced, so this reference remains the fragment's own list.
                    if (addDevicePopup == null) {
                        addDevicePopup = AddDevicePopup(
                            requireContext(),
                            mDevices
                        )
                    }
                    addDevicePopup?.setPopupGravityMode(
                        BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                        BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
                    )
                    addDevicePopup?.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)

                    addDevicePopup?.showPopupWindow(mBinding?.ivHomeItemAdd)
                } else {
                    LoginServiceProvider.login(requireContext())
                }
            }
            ivHomeItemMessage.onClick {
                if (TokenManager.isLogin()) {
                    ARouter.getInstance().build("/news/activity/MessageNotificationActivity")
                        .navigation()
                } else {
                    LoginServiceProvider.login(requireContext())
                }
            }

            // AppBarLayout 监听器
            appbarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                val totalScrollRange = appBarLayout.totalScrollRange
                // verticalOffset is 0 when the bar is fully expanded and -totalScrollRange when it
                // is collapsed; for example, an offset of -300 with a range of 300 counts as
                // collapsed.
                if (abs(verticalOffset) >= totalScrollRange) {
                    // AppBarLayout 完全滑动到顶部
                    vHoneMargin.visible()
                    llHomeTabLayout.setBackgroundResource(R.color.white)

                } else {
                    // AppBarLayout 未完全滑动到顶部
                    vHoneMargin.gone()
                    llHomeTabLayout.setBackgroundResource(R.color.color_00000000)

                }
            }

            ivHomeItemRoomManagement.onClick {
                if (roomManagementPopup == null) {
                    roomManagementPopup = RoomManagementPopup(
                        requireContext()
                    )
                    // Tab selection is posted so it runs after pending tab layout;
                    // selectRoomPosition is stored so that a later reload returns to the same tab.
                    roomManagementPopup?.setOnRoomItemCallback { position ->
                        mBinding?.tabHome?.let { tabHome ->
                            tabHome.post {
                                val tab = tabHome.getTabAt(position)
                                tab?.select()
                            }
                            selectRoomPosition = position
                        }
                    }
                }
                roomManagementPopup?.setPopupGravityMode(
                    BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                    BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
                )
                roomManagementPopup?.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)

                roomManagementPopup?.showPopupWindow(mBinding?.ivHomeItemRoomManagement)
                // Entry 0 is the all-rooms tab, so its count is set to the total number of devices
                // before the list goes to the popup.
                if (mRoomTabs.isNotEmpty()) {
                    mRoomTabs[0].deviceCount = mDevices.size
                }
                roomManagementPopup?.setData(mRoomTabs)
                roomManagementPopup?.setSelectFamily(selectFamily)
            }
            llItemRoomNameHint.onClick {
                LoginServiceProvider.login(requireContext())
            }
            llItemHomeDeviceAdd.onClick {
                LoginServiceProvider.login(requireContext())
            }
            clItemVirtualExperience.onClick {
                // The base address depends on ArrowAppHelper.isTest(), and the image path is
                // appended to it.
                val url = if (ArrowAppHelper.isTest()) "https://test.cdn.example" else "https://cdn.example"
                MainServiceProvider.toArticleDetail(
                    requireContext(),
                    "$url/file/app/image/about.jpg",
                    "了解Homelink"
                )
            }
        }
    }

    /**
     * refresh() starts the family request, and familyId is read right after; the family observer
     * registered below uses familyId to find the saved family in the list.
     */
    override fun initData() {
        super.initData()
        refresh()
        familyId = FamilyManager.getFamilyId()
        val mLivedataAccessToken = LiveDataBus.get().with(
            "key_livedata_bus_token_succeed"
        )
        // After a token succeeds, the header switches to the logged-in layout, the selection
        // resets to the first family and the all-rooms tab, and everything reloads.
        mLivedataAccessToken.observe(this) { any ->
            mBinding?.clHomeTabLayout?.visible()
            mBinding?.llHomeNologinLayout?.gone()
            mBinding?.viewPagerHome?.visible()
            mBinding?.refreshLayout?.setBackgroundResource(R.mipmap.bg_home_login)
            this.selectFamilyPosition = 0
            this.selectRoomPosition = 0
            this.selectFamily = null
            oldFamilyId = ""
            refresh()
        }
        // On logout the selection is cleared, so the next login starts from the first family.
        LiveDataBus.get().with(
            "key_livedata_bus_log_out"
        ).observe(this) { any ->
            mBinding?.tvHomeTopFamily?.text = "请登录"
            mBinding?.clHomeTabLayout?.gone()
            mBinding?.viewPagerHome?.gone()
            mBinding?.llHomeNologinLayout?.visible()
            mBinding?.refreshLayout?.setBackgroundResource(R.mipmap.bg_home_notlogin)
            this.selectRoomPosition = 0
            this.selectFamilyPosition = 0
            this.selectFamily = null
            oldFamilyId = ""
        }
        LiveDataBus.get().with(
            "key_livedata_bus_out_ble_close_select_room",
            Int::class.java
        ).observe(this) { position ->
            val familyId = this.selectFamily?.homeId
            familyId?.let {
                FamilyManager.saveFamilyId(familyId)
                FamilyManager.saveFamilyRole(this.selectFamily?.role)
                showLoading()
                if (position + 1 >= mRoomTabs.size) {
                    selectRoomPosition = 0
                } else {
                    selectRoomPosition = position + 1
                }
                mViewModel.rooms(familyId)
                mViewModel.devices(familyId)
            }
        }
        // Chooses the family to show: the current selection's id, or else the saved id, locates
        // the index; after a join the last family wins; an index out of range falls back to 0. If
        // no id matches, the previous index is kept and only clamped. For example, index 2 with a
        // list that has shrunk to 2 becomes 0.
        mViewModel.familysLiveData.observe(this) { list ->
            dismissLoading()
            mFamilys.clear()
            list?.let {
                mFamilys.addAll(it)
                sharedFamilyViewModel.getFamilysLiveData().postValue(list)
                if (selectFamily?.homeId != null) {
                    familyId = selectFamily?.homeId ?: familyId
                }
                list.forEachIndexed { index, family ->
                    if (family.homeId == familyId) {
                        selectFamilyPosition = index
                    }
                }
                // After a join, the last family in the list is selected, whatever the saved id is.
                if (joinFamily) {
                    selectFamilyPosition = mFamilys.size - 1
                    joinFamily = false
                }

                if (it.size <= selectFamilyPosition) {
                    selectFamilyPosition = 0
                }

                // getOrNull returns null for an empty list, and in that case no rooms or devices
                // request is made.
                selectFamily = it.getOrNull(selectFamilyPosition)
                sharedSelectFamilyViewModel.getSelectFamilyLiveData().postValue(selectFamily)

                mBinding?.tvHomeTopFamily?.text = selectFamily?.homeName

                selectFamily?.homeId?.let {
                    FamilyManager.saveFamilyId(it)
                    FamilyManager.saveFamilyRole(selectFamily?.role)
                    mViewModel.rooms(it)
                    mViewModel.devices(it)
                }
            } ?: run {
                mFamilys.clear()
            }
        }
        // Rebuilds the titles and the pages from scratch. Server rooms are placed at keys 1..n,
        // then the all-rooms page at key 0 and its Rooms entry at index 0. For example, rooms A
        // and B give the tabs all, A, B at keys 0, 1, 2.
        mViewModel.roomsLiveData.observe(this) { list ->
            dismissLoading()
            mRoomTabs.clear()
            mArrayTabFragments.clear()
            list?.let {
                list.forEachIndexed { index, room ->
                    mRoomTabs.add(room)
                    mArrayTabFragments.append(
                        index + 1,
                        HomeTabFragment.newInstance(
                            selectFamily?.homeId.toString(),
                            room.roomId.toString()
                        )
                    )
                }

                // When the key is smaller than existing keys, SparseArray.append falls back to an
                // ordinary put, so key 0 still sorts first.
                mArrayTabFragments.append(
                    0,
                    HomeTabFragment.newInstance(
                        selectFamily?.homeId.toString(),
                        "00" // 00 表示全部房间
                    )
                )

                mRoomTabs.add(
                    0,
                    Rooms("00", getStringFromResource(R.string.home_tab_all_device_title))
                )


                // The tabs are recreated by hand before the adapter is told the range changed.
                updateViewPagerData(mArrayTabFragments)

                mFragmentAdapter?.setData(mArrayTabFragments)
                mFragmentAdapter?.notifyItemRangeChanged(0, mArrayTabFragments.size())
                // The page switch is posted so it runs after the adapter update is applied, and it
                // is skipped if the position is beyond the new item count.
                mBinding?.viewPagerHome?.post {
                    // 在这里执行切换页面的操作
                    if (mBinding?.viewPagerHome?.adapter != null) {
                        if (mBinding?.viewPagerHome?.adapter?.itemCount!! > selectRoomPosition) {
                            mBinding?.viewPagerHome?.setCurrentItem(selectRoomPosition, false)
                        }
                    }
                }


                // The posted blocks read this field only when they run, so this clamp applies to
                // both the pager and the tab. For example, position 3 with only 2 tabs becomes 0.
                if (mRoomTabs.size <= selectRoomPosition) {
                    selectRoomPosition = 0
                }
                mBinding?.tabHome?.let { tabHome ->
                    tabHome.post {
                        val tab = tabHome.getTabAt(selectRoomPosition)
                        tab?.select()
                    }
                }
            }
        }
        // The device list is replaced in place and, when it is not null, forwarded to the shared
        // view model.
        mViewModel.devicesLiveData.observe(this) { list ->
            mDevices.clear()
            list?.let {
                mDevices.addAll(it)
                sharedViewModel.getDevicesLiveData().postValue(list)
            }
        }
        val mLivedataSelectDevices = LiveDataBus.get().with(
            "key_livedata_bus_select_devices"
        )
        // Device selection mode turns off pull-to-refresh, paging and banner swiping, and the
        // cover blocks tab taps; the edit event below turns them back on.
        mLivedataSelectDevices.observe(this) {
            mBinding?.refreshLayout?.setEnableRefresh(false)
            mBinding?.viewPagerHome?.setUserInputEnabled(false)
            mBinding?.vHomeTabLayoutCover?.visibility = View.VISIBLE
            mBinding?.bannerHome?.setSwipeLocked(true)
        }
        val mLivedataEditDevices = LiveDataBus.get().with(
            "key_livedata_bus_edit_select_devices"
        )
        mLivedataEditDevices.observe(this) {
            mBinding?.refreshLayout?.setEnableRefresh(true)
            mBinding?.viewPagerHome?.setUserInputEnabled(true)
            mBinding?.vHomeTabLayoutCover?.visibility = View.GONE
            mBinding?.bannerHome?.setSwipeLocked(false)
        }
        // Resets both indexes to 0 and reloads; if the selected family's id no longer appears in
        // the list, index 0 remains and the first family is shown.
        val mFamilyManagementGroupIdDelete = LiveDataBus.get().with(
            "key_livedata_bus_family_management_groupId_delete"
        )
        mFamilyManagementGroupIdDelete.observe(this) {
            this.selectFamilyPosition = 0
            this.selectRoomPosition = 0
            refresh()
        }
        // Keeps the current family but returns to the all-rooms tab.
        LiveDataBus.get().with(
            "key_livedata_bus_family_management_groupId_new"
        ).observe(this) {
            this.selectRoomPosition = 0
            refresh()
        }
        // A payload of "2" changes nothing; any other payload sets joinFamily so the reloaded list
        // selects its last family.
        LiveDataBus.get().with(
            "key_livedata_bus_family_management_groupId_join"
        ).observe(this) { any ->
            if (any == "2") {
                return@observe
            }
            this.joinFamily = true
            this.selectRoomPosition = 0
            refresh()
        }
        // Reloads rooms and devices for the current family; the payload "ulist" keeps the tab that
        // is currently selected, and any other payload returns to the all-rooms tab.
        LiveDataBus.get().with(
            "key_livedata_bus_room_management_roomid"
        ).observe(this) { any ->
            this.selectFamily?.homeId?.let {
                if (any != "ulist") {
                    this.selectRoomPosition = 0
                } else {
                    this.selectRoomPosition = mBinding?.tabHome?.selectedTabPosition ?: 0
                }
                showLoading()
                mViewModel.rooms(it)
                mViewModel.devices(it)
            }

        }
        // Only the devices are reloaded; the room tabs stay as they are.
        val mLivedataEditDeleteDevices = LiveDataBus.get().with(
            "key_livedata_bus_edit_delete_devices"
        )
        mLivedataEditDeleteDevices.observe(this) {
            this.selectFamily?.homeId?.let {
                mViewModel.devices(it)
            }
        }
    }

    /**
     * A device event reloads only the device list for the current family, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeviceMessageEvent) {
        this.selectFamily?.homeId?.let { familyId ->
            mViewModel.devices(familyId)
        }
    }

    /**
     * Only the three listed message codes trigger a family reload, and only while logged in,
     * starting the groups → rooms → devices chain again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FamilyMessageEvent) {

        if ("22" == event.message || "24" == event.message || "25" == event.message) {
            if (TokenManager.isLogin()) {
                showLoading()
                mViewModel.groups()
            }
        }
    }

    /**
     * 第一张轮播图的渲染完成,第一帧时间结束,做一些后续初始化
     */
    private fun onFirstFrameTime() {
        // The banner's adapter is always a HomeBannerAdapter; the deferred init runs once its
        // first frame has rendered.
        mBinding?.bannerHome?.adapter?.setOnFirstFrameTimeCall {
            DelayInitDispatcher().addTask(InitToastTask()).start()
        }
    }

    /**
     * Pull-to-refresh stores the current tab so that the rooms reload lands on it again.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (TokenManager.isLogin()) {
            selectRoomPosition = mBinding?.tabHome?.selectedTabPosition ?: 0
        }
        refresh()
    }

    /**
     * finishRefresh runs when banner data arrives, ending the pull animation whether the list is
     * null, empty or filled; when logged in, groups() starts the family chain.
     */
    private fun refresh() {

        mViewModel.getBannerList().observe(this) { data ->
            data?.let {
                if (it.isEmpty()) {
                    mBinding?.bannerHome?.gone()
                } else {
                    mBinding?.bannerHome?.visible()
                    mBinding?.bannerHome?.setData(it)
                }
            } ?: kotlin.run {
                mBinding?.bannerHome?.gone()
            }
            mBinding?.refreshLayout?.finishRefresh()
        }

        if (TokenManager.isLogin()) {
            showLoading()
            mViewModel.groups()
            mBinding?.clHomeTabLayout?.visible()
            mBinding?.llHomeNologinLayout?.gone()
            mBinding?.refreshLayout?.setBackgroundResource(R.mipmap.bg_home_login)
        }
    }

    /**
     * The adapter is built only while attached to an activity. The mediator takes tab titles from
     * mRoomTabs, so that list must hold at least as many entries as the adapter reports.
     */
    private fun initTab() {
        activity?.let {
            mFragmentAdapter = ViewPage2FragmentAdapter(
                childFragmentManager, lifecycle, mArrayTabFragments
            )
        }

        mBinding?.viewPagerHome?.apply {

            setAdapter(mFragmentAdapter)

            setUserInputEnabled(true)

            // 设置 ViewPager2 的 edge effect 颜色
            setEdgeEffectColor(
                mBinding?.viewPagerHome!!,
                ContextCompat.getColor(requireActivity(), android.R.color.white)
            )

            // The default limit leaves page caching to ViewPager2's internal RecyclerView rather
            // than keeping extra pages alive.
            offscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT

            mTabLayoutMediator =
                TabLayoutMediator(mBinding?.tabHome!!, this) { tab, position ->
                    tab.text = limitTextLength(mRoomTabs[position].roomName, 8)
                }

            mTabLayoutMediator?.attach()

            // 设置 Tab 选中监听器
            mBinding?.tabHome?.addOnTabSelectedListener(tabSelectedCall)
            // The first tab is styled now, because the listener fires only on later selection
            // changes.
            setTabTextSize(mBinding?.tabHome?.getTabAt(0))
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView. The decoration recolours the
     * overscroll glows on each draw, since a glow may not exist until it is first used.
     */
    private fun setEdgeEffectColor(viewPager: ViewPager2, color: Int) {
        (viewPager.getChildAt(0) as RecyclerView).addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun onDraw(
                c: Canvas,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val leftGlow = getEdgeEffectLeft(parent)
                leftGlow?.setColor(color)
                val rightGlow = getEdgeEffectRight(parent)
                rightGlow?.setColor(color)
                super.onDraw(c, parent, state)
            }
        })
    }

    /**
     * Gives the adapter the new pages and recreates every tab with titles from mRoomTabs, indexed
     * up to the adapter's itemCount; it then assigns the adapter to the pager again.
     */
    fun updateViewPagerData(newData: SparseArray<Fragment>) {
        val adapter = mBinding?.viewPagerHome?.adapter as ViewPage2FragmentAdapter
        adapter.setData(newData)
        mBinding?.tabHome?.removeAllTabs()
        val itemCount = adapter.itemCount
        for (i in 0 until itemCount) {
            val tab = mBinding?.tabHome?.newTab()
            tab?.let {
                mBinding?.tabHome?.addTab(tab.setText(limitTextLength(mRoomTabs[i].roomName, 8)))
            }
        }
        mBinding?.viewPagerHome?.adapter = adapter
    }

    /**
     * A selected tab gets a bold custom TextView; an unselected tab loses it and goes back to the
     * default tab text.
     */
    private val tabSelectedCall: TabLayout.OnTabSelectedListener =
        object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                setTabTextSize(tab)
            }

            override fun onTabUnselected(tab: Tab?) {
                tab?.customView = null
            }

            override fun onTabReselected(tab: Tab?) {
            }
        }

    /**
     * Turns off long-press and clears the tooltip text; tooltipText exists only from API 26.
     */
    private fun hide(tab: Tab?) {
        tab?.view?.isLongClickable = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tab?.view?.tooltipText = ""
        }
    }

    /**
     * Builds a new TextView on each selection: 18dp, bold, colour_2D2D2D, with a copy of the tab's
     * current text.
     */
    private fun setTabTextSize(tab: Tab?) {
        val textView = TextView(requireContext())
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        textView.setTextColor(
            ContextCompat.getColor(requireContext(), com.veltanor.common.R.color.color_2D2D2D)
        )
        textView.text = tab?.text
        tab?.customView = textView
    }

    /**
     * The task that DelayInitDispatcher runs once the banner's first frame callback fires.
     */
    inner class InitToastTask : Task() {

        override fun run() {
        }

    }

    /**
     * Detaches the mediator and unregisters from EventBus, matching the registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTabLayoutMediator?.detach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reads RecyclerView's private mLeftGlow by reflection; any failure, including a null glow
     * failing the cast, returns null, and the caller then skips the recolour.
     */
    private fun getEdgeEffectLeft(recyclerView: RecyclerView): EdgeEffect? {
        try {
            val field = RecyclerView::class.java.getDeclaredField("mLeftGlow")
            field.isAccessible = true
            return field[recyclerView] as EdgeEffect
        } catch (e: Exception) {
            // ignore
        }
        return null
    }

    /**
     * Same as getEdgeEffectLeft, but for the private mRightGlow field.
     */
    private fun getEdgeEffectRight(recyclerView: RecyclerView): EdgeEffect? {
        try {
            val field = RecyclerView::class.java.getDeclaredField("mRightGlow")
            field.isAccessible = true
            return field[recyclerView] as EdgeEffect
        } catch (e: Exception) {
            // ignore
        }
        return null
    }

    /**
     * Cuts text longer than maxLength and appends "..."; with 8, a 10-character name becomes its
     * first 8 characters plus "...", while null and names of 8 characters or fewer pass through
     * unchanged.
     */
    private fun limitTextLength(originalText: String?, maxLength: Int): String? {
        var limit: String? = originalText
        if (originalText != null && originalText.length > maxLength) {
            val truncatedText = originalText.substring(0, maxLength)
            limit = "$truncatedText..."
        }
        return limit
    }
}
