/*
 * Lists device firmware that can be upgraded for the current family, starts upgrades for one row
 * or for all rows, and polls upgrade progress. Loading the list by family id fills the adapter and
 * starts a 5-second poll. Poll results update each row's status or remove the row, and upgrade
 * replies mark rows as started. Row status is a string: "1" after a successful start, progress "2"
 * removes the row, and progress "3" puts it back to "0".
 */
package com.veltanor.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.KeepTime
import com.veltanor.base.ext.gone
import com.veltanor.base.ext.onClick
import com.veltanor.base.ext.visible
import com.veltanor.base.log.LogUtil
import com.veltanor.base.toast.Toaster
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.common.R
import com.veltanor.common.manager.FamilyManager
import com.veltanor.common.model.SendUp
import com.veltanor.common.model.UpList
import com.veltanor.common.model.Upgrade
import com.veltanor.mine.adapter.FirmwareUpgradeAdapter
import com.veltanor.mine.databinding.ActivityFirmwareUpgradeBinding
import com.veltanor.mine.viewmodel.MineViewModel
import com.veltanor.network.manager.TokenManager
import kotlinx.coroutines.Job

/**
 * @Description: 固件升级
 */
class FirmwareUpgradeActivity : BaseMvvmActivity<ActivityFirmwareUpgradeBinding, MineViewModel>() {

    /**
     * Assigned in initView; every observer set up in initData and the click handler read it.
     */
    private lateinit var mAdapter: FirmwareUpgradeAdapter
    /**
     * Current family id, refreshed from FamilyManager; each request body built here wraps it in
     * SendUp.
     */
    var familyId: String? = ""
    /**
     * Handle of the running progress poll, kept so that loading the list again cancels the earlier
     * poll instead of starting a second one beside it.
     */
    private var poller: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(R.color.color_F6F6F6)
        initListener()
        mAdapter = FirmwareUpgradeAdapter()
        mBinding.run {
            rvUpgradeList.layoutManager = LinearLayoutManager(rvUpgradeList.context)
            rvUpgradeList.adapter = mAdapter
        }
        // A child click inside a row passes its adapter position, and setUpgrade turns that
        // position into an upgrade request for that one row.
        mAdapter.onItemChildListener = { position ->
            setUpgrade(position)
        }
    }

    /**
     * Builds a SendUp holding only the clicked row's device and firmware ids, so a single click
     * upgrades just that row.
     */
    private fun setUpgrade(position: Int) {
        val item = mAdapter.getItem(position)
        showLoading()
        val list = ArrayList<UpList>()
        list.add(UpList(item?.deviceId.toString(), item?.firmwareId.toString()))
        mViewModel.mcuUpgrade(SendUp(familyId.toString(), list))
    }

    /**
     * Loads the list at once when logged in, and again each time the observed family id changes;
     * each load shows the spinner that the list observer dismisses.
     */
    override fun initData() {
        if (TokenManager.isLogin()) {
            familyId = FamilyManager.getFamilyId()
            familyId?.let {
                showLoading()
                mViewModel.mcuUpgrade(it)
            }
        }
        FamilyManager.familyIdLiveData.observe(this) {
            familyId = it
            familyId?.let {
                showLoading()
                mViewModel.mcuUpgrade(it)
            }
        }

        //可升级固件列表回调
        mViewModel.mcuUpgradeLiveData.observe(this) {
            dismissLoading()
            it?.let {
                mAdapter.setData(it)
                // A non-empty list shows the bulk-upgrade controls and starts polling progress for
                // exactly these rows; an empty list shows only the no-data text.
                if (it.size > 0) {
                    mBinding.tvUpgradeHint.visible()
                    mBinding.tvItemAllUpgrade.visible()
                    mBinding.tvNoData.gone()
                    //进度
                    startProgressPolling(it)
                } else {
                    mBinding.tvUpgradeHint.gone()
                    mBinding.tvItemAllUpgrade.gone()
                    mBinding.tvNoData.visible()
                }
            }
        }
        //进度回调
        mViewModel.mcuProgressLiveData.observe(this) { dataBeanList ->
            dataBeanList?.let { progressList ->
                mAdapter.data.withIndex().reversed().forEach { (index, upgrade) ->
                    progressList.forEach { progress ->
                        if (upgrade.deviceId == progress.deviceId && upgrade.firmwareId == progress.firmwareId) {
                            // Rows are walked from last to first so that removeAt shifts only rows
                            // already visited; removing index 3 of 5 leaves indices 0–2 in place
                            // for the rest of the loop. Status "2" removes the row, "3" resets it
                            // to "0" so bulk upgrade picks it up again, and any other value is
                            // copied onto the row.
                            if (progress.status == "2") {
                                //升级成功列表删除
                                mAdapter.removeAt(index)
                                Toaster.show("${upgrade.deviceTagName}固件升级成功！")
                            } else if (progress.status == "3") {
                                Toaster.show("${upgrade.deviceTagName}固件升级失败！${progress.errorMsg}")
                                upgrade.status = "0"
                                mAdapter.notifyItemChanged(index)
                            } else {
                                upgrade.status = progress.status
                                mAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
        //升级结果
        mViewModel.mcuUpLiveData.observe(this) {
            dismissLoading()
            it?.let {
                // Matches replies to rows by device and firmware id. A success sets "1", which the
                // bulk button then skips, while a failure only shows a toast and leaves the row's
                // status unchanged.
                mAdapter.data.forEachIndexed { index, upgrade ->
                    it.forEach { result ->
                        if (upgrade.deviceId == result.deviceId && upgrade.firmwareId == result.firmwareId) {
                            if (result.isSuccess == true) {
                                upgrade.status = "1"
                                mAdapter.notifyItemChanged(index)
                            } else {
                                Toaster.show("${upgrade.deviceTagName}固件升级失败！${result.errorMsg}")
                            }
                        }
                    }
                }
            }
        }

    }

    //---------------每5秒获取一次进度-----------------------
    fun startProgressPolling(upgrades: List<Upgrade>) {
        // Each tick builds its request from the upgrades passed in here, not from the adapter's
        // current rows.
        poller?.cancel()
        // 5 * 1000L is 5000 ms, the interval given to KeepTime; the block runs under
        // lifecycleScope, which is cancelled when the activity is destroyed.
        poller = KeepTime(5 * 1000L, lifecycleScope) {
            LogUtil.i("10秒钟了，调用一次请求")
            val list = ArrayList<UpList>()
            upgrades.forEach {
                list.add(UpList(it.deviceId.toString(), it.firmwareId.toString()))
            }
            mViewModel.upProgress(SendUp(familyId.toString(), list))
        }
    }


    private fun initListener() {
        mBinding.tvItemAllUpgrade.onClick {
            // Collects every row not marked "1", so rows reset to "0" after a failure are sent
            // again. If no rows are left, the click does nothing and no spinner is shown.
            val list = ArrayList<UpList>()
            mAdapter.data.forEachIndexed { _, upgrade ->
                if (upgrade.status != "1") {
                    list.add(UpList(upgrade.deviceId.toString(), upgrade.firmwareId.toString()))
                }
            }
            if (list.size == 0) return@onClick
            showLoading()
            mViewModel.mcuUpgrade(SendUp(familyId.toString(), list))
        }
    }

    companion object {
        /**
         * Starts the screen with no extras; the family id comes from FamilyManager in initData.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FirmwareUpgradeActivity::class.java))
        }
    }
}
