/*
 * Shows a two-column grid of device cards in a RecyclerView, with the status and navigation bars
 * tinted to the page background. initView builds the layout manager, spacing decoration and
 * adapter. initData then fills a list with six empty strings and hands it to that adapter, so it
 * relies on initView having already set mAdapter.
 */
package com.veltanor.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.decoration.GridSpaceItemDecoration
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.main.adapter.VirtualExperienceDeviceAdapter
import com.veltanor.main.databinding.ActivityVirtualExperienceBinding
import com.veltanor.main.navigator.WrapContentGridLayoutManager
import com.veltanor.main.ui.home.viewmodel.HomeViewModel

class VirtualExperienceActivity : BaseMvvmActivity<ActivityVirtualExperienceBinding, HomeViewModel>() {
    companion object {
        /**
         * Takes no extras, since the screen reads no input.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, VirtualExperienceActivity::class.java))
        }
    }

    var mAdapter: VirtualExperienceDeviceAdapter? = null
    private val mList = mutableListOf<String>()

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.veltanor.common.R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(com.veltanor.common.R.color.color_F6F6F6)
        val layoutManager = WrapContentGridLayoutManager(this@VirtualExperienceActivity, 2)
        mAdapter = VirtualExperienceDeviceAdapter()

        // If the binding is null, the whole list setup is skipped.
        mBinding?.rvVirtualExperience?.let {
            it.layoutManager = layoutManager
            // Index 0 puts this spacing ahead of any decorations already added.
            mBinding?.rvVirtualExperience?.addItemDecoration(
                GridSpaceItemDecoration(2, DisplayUtil.dpToPx(11), true), 0
            )
            it.adapter = mAdapter
        }
    }

    override fun initData() {
        // Six empty placeholder items
        mList.add("")
        mList.add("")
        mList.add("")
        mList.add("")
        mList.add("")
        mList.add("")
        // With a null adapter the safe call drops the data.
        mAdapter?.setData(mList)
    }
}
