/*
 * Shows a family's scene execution log as a paged, pull-to-refresh list grouped under per-day
 * header rows, and lets the user clear it. initData reads the family id and requests page 0. Every
 * response arrives through sceneLogLiveData, where page decides whether the list is replaced or
 * appended. groupItemsByTime shares lastDate with the refresh and delete paths, so both reset page
 * and lastDate before fetching again.
 */
package com.veltanor.scene.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.gone
import com.veltanor.base.ext.onClick
import com.veltanor.base.ext.visible
import com.veltanor.base.toast.Toaster
import com.veltanor.base.utils.DateUtils
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.common.R
import com.veltanor.common.manager.FamilyManager
import com.veltanor.common.model.SceneLogs
import com.veltanor.scene.adapter.SceneLogAdapter
import com.veltanor.scene.databinding.ActivitySceneLogBinding
import com.veltanor.scene.viewmodel.SceneViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class SceneLogActivity : BaseMvvmActivity<ActivitySceneLogBinding, SceneViewModel>(),
    OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Zero-based index of the last requested page; the observer compares it with 0 and with
     * totalPages.
     */
    private var page = 0

    private lateinit var sceneLogAdapter: SceneLogAdapter

    private var familyId: String = ""
    /**
     * Formatted day of the last grouped row. It is kept across load-more pages so that a day
     * continuing onto the next page gets no second header.
     */
    private var lastDate: String = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SceneLogActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(R.color.color_F6F6F6)

        initListener()

        mBinding.refreshLayout?.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@SceneLogActivity)
            setOnLoadMoreListener(this@SceneLogActivity)
        }

        sceneLogAdapter = SceneLogAdapter()
        mBinding.rvContentList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = sceneLogAdapter
        }

        // A tap flips the row's isShow flag, with null counting as false, and redraws only that
        // row.
        sceneLogAdapter.setOnItemClickListener { _, position ->
            val item = sceneLogAdapter.getItem(position)
            item?.isShow = item?.isShow != true
            sceneLogAdapter.notifyItemChanged(position)
        }
    }

    override fun initData() {
        familyId = FamilyManager.familyId.orEmpty()
        getSceneLogs()

        mViewModel.sceneLogLiveData.observe(this) {
            dismissLoading()
            // The first page replaces the whole list and shows the empty layout only when the
            // response's empty flag is true.
            if (page == 0) {
                sceneLogAdapter.setData(it?.content?.let { logs -> groupItemsByTime(logs) })
                if (it?.empty == true) {
                    mBinding.llEmptyLayout.visible()
                } else {
                    mBinding.llEmptyLayout.gone()
                }
                mBinding.refreshLayout?.finishRefresh()
            } else {
                sceneLogAdapter.addAll(it?.content?.let { logs -> groupItemsByTime(logs) })
                mBinding.refreshLayout?.finishLoadMore()
                // Pages start at 0, so with totalPages 3 the request for page 2 gives 3 >= 3 and
                // further loading is disabled. A null response counts as 0 pages.
                if (page + 1 >= (it?.totalPages ?: 0)) {
                    mBinding.refreshLayout?.finishLoadMoreWithNoMoreData()
                }
            }
        }
        // After clearing, the log reloads from the first page with grouping restarted.
        mViewModel.deleteSceneLiveData.observe(this) {
            dismissLoading()
            page = 0
            lastDate = ""
            getSceneLogs()
        }
    }

    /**
     * Before the first item of each new day, inserts a header row of type "0" carrying that item's
     * time. Each log item is marked type "1" and collapsed. Example: with lastDate empty, items
     * from days A, A, B give header A, A1, A2, header B, B1.
     */
    fun groupItemsByTime(items: List<SceneLogs>): List<SceneLogs> {
        val result = mutableListOf<SceneLogs>()
        for (item in items) {
            val time = DateUtils.formatDate(item.time)
            // 如果是同一天
            if (lastDate.isNotEmpty() && time == lastDate) {
                item.type = "1"
                item.isShow = false
                result.add(item)
            } else {
                val sceneLogs = SceneLogs()
                sceneLogs.type = "0"
                sceneLogs.time = item.time
                result.add(sceneLogs)

                item.type = "1"
                item.isShow = false
                result.add(item)
                lastDate = DateUtils.formatDate(item.time)
            }
        }
        return result
    }

    private fun initListener() {
        mBinding.tbTitle.rightTextView.onClick {
            // A family role of "2" gets a toast and no delete request.
            if (FamilyManager.familyRole == "2") {
                Toaster.show("当前家庭权限不能清空日志")
                return@onClick
            }
            showLoading()
            mViewModel.deleteSceneLog(familyId)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        // Clearing lastDate makes the first item of page 0 get a header again.
        lastDate = ""
        getSceneLogs()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        getSceneLogs()
    }

    private fun getSceneLogs() {
        showLoading()
        // Requests 10 logs per page; the sceneLogLiveData observer dismisses this loading
        // indicator.
        mViewModel.sceneLogs(familyId, page, 10)
    }
}
