/*
 * Lets the user pick one member of a group and hand the group over to that member. start() passes
 * the group id as the "groupId" extra, and initData asks FamilyViewModel for the group's members
 * and shows them in TransferFamilyListAdapter, leaving out the entry whose phone matches the
 * logged-in user. Tapping a row stores that member's id, and the confirm button sends groupId and
 * memberId to moveGroups. A non-null result posts "succeed" on a LiveDataBus channel and closes
 * the screen.
 */
package com.veltanor.family

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.toast.Toaster
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.common.manager.UserManager
import com.veltanor.common.model.HomeMembers
import com.veltanor.family.adapter.TransferFamilyListAdapter
import com.veltanor.family.databinding.ActivityTransferFamilylistBinding
import com.veltanor.family.viewmodel.FamilyViewModel

class TransferFamilyListActivity : BaseMvvmActivity<ActivityTransferFamilylistBinding, FamilyViewModel>() {
    companion object {
        fun start(context: Context, groupId: String) {
            context.startActivity(Intent(context, TransferFamilyListActivity::class.java).apply {
                putExtra("groupId", groupId)
            })
        }
    }

    private var groupId = ""
    /**
     * Stays empty until a row is tapped, and the confirm button checks for that.
     */
    private var memberId = ""
    private lateinit var mAdapter: TransferFamilyListAdapter
    override fun initView(savedInstanceState: Bundle?) {

        window.statusBarColor = getColorFromResource(com.veltanor.common.R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(com.veltanor.common.R.color.color_F6F6F6)
        initListener()
        mAdapter = TransferFamilyListAdapter()
        mBinding.rvFamilyUserList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        // Each tap replaces the stored id, so only the last tapped member is sent; setSelectItem
        // updates the highlight to match.
        mAdapter.onItemClickListener = { _, position ->
            memberId = mAdapter.getItem(position)?.id.toString()
            mAdapter.setSelectItem(position)
        }
    }

    override fun initData() {
        groupId = intent.getStringExtra("groupId").toString()
        val currentUser = UserManager.userPhone
        showLoading()
        mViewModel.groupMember(groupId)
        // Each member response first ends the loading state started just above; a null list leaves
        // the adapter as it was.
        mViewModel.memberLiveData.observe(this) {
            dismissLoading()
            it?.let {
                val list = it.toMutableList()
                // Hide the current user from the list of transfer candidates
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // removeIf exists only from API 24, so on older devices the list goes to the
                    // adapter without the current user removed.
                    list.removeIf { homeMember: HomeMembers -> homeMember.phone == currentUser }
                }
                mAdapter.setData(list)
            }

        }
        // Only a non-null result posts to the bus and finishes the activity; a null result only
        // dismisses the loading indicator.
        mViewModel.moveGroupsLiveData.observe(this) {
            dismissLoading()
            it?.let {
                LiveDataBus.get().with("key_livedata_bus_family_management_groupId_delete").postValue("succeed")
                this@TransferFamilyListActivity.finish()
            }
        }


    }


    private fun initListener() {
        mBinding.tvItemMoveFamilyOk.onClick {
            // With no member chosen, a toast asks the user to choose one and no request is sent.
            if (memberId.isEmpty()) {
                Toaster.show("请选择移交的成员！")
                return@onClick
            }
            showLoading()
            mViewModel.moveGroups(mutableMapOf<String, String>().apply {
                this["groupId"] = groupId
                this["memberId"] = memberId
            })
        }
    }

}
