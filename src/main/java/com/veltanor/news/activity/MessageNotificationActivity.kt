/*
 * Lists the current family's messages and marks a tapped unread one as read. initData subscribes
 * to both view-model streams before asking for the list, so the first answer cannot arrive
 * unobserved. Each read confirmation then redraws only the row that changed.
 */
package com.veltanor.news.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.common.manager.FamilyManager
import com.veltanor.news.adapter.MessageNotificationAdapter
import com.veltanor.news.databinding.ActivityMessageNotificationBinding
import com.veltanor.news.viewmodel.MessageViewModel

/** The messages of the current family; tapping an unread one marks it read. */
@Route(path = "/news/activity/MessageNotificationActivity")
class MessageNotificationActivity : BaseMvvmActivity<ActivityMessageNotificationBinding, MessageViewModel>() {

    private val mAdapter = MessageNotificationAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvMessage.layoutManager = LinearLayoutManager(this)
        mBinding.rvMessage.adapter = mAdapter
        // A null item, or one whose isRead is already true, sends nothing; a null isRead counts as
        // unread.
        mAdapter.setOnItemClickListener { _, position ->
            mAdapter.getItem(position)?.takeIf { it.isRead != true }?.let { mViewModel.readMessage(it) }
        }
    }

    override fun initData() {
        mViewModel.messagesLiveData.observe(this) { mAdapter.setData(it?.content) }
        // The view model posts back the very object the click passed in, now with isRead set, so
        // indexOf finds its row.
        mViewModel.readLiveData.observe(this) { mAdapter.notifyItemChanged(mAdapter.data.indexOf(it)) }
        mViewModel.messagesList(FamilyManager.getFamilyId())
    }
}
