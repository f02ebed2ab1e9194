/*
 * Builds the Scene tab: a ViewPager2 with two child fragments whose tab labels come from the
 * titles array, plus a log button that needs a login. Page position is the shared key:
 * titles[position] labels each tab, and fragments is keyed by the same positions 0 and 1.
 */
package com.veltanor.main.ui.scene

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.veltanor.base.adapter.ViewPage2FragmentAdapter
import com.veltanor.base.base.BaseMvvmFragment
import com.veltanor.base.ext.onClick
import com.veltanor.common.provider.LoginServiceProvider
import com.veltanor.main.databinding.FragmentSceneBinding
import com.veltanor.network.manager.TokenManager
import com.veltanor.scene.activity.SceneLogActivity
import com.veltanor.scene.viewmodel.SceneViewModel

/** The Scene tab: my scenes and recommended scenes as two pages, and the log. */
class SceneFragment : BaseMvvmFragment<FragmentSceneBinding, SceneViewModel>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val binding = mBinding!!
        val titles = arrayOf("我的场景", "推荐场景")
        val fragments = SparseArray<Fragment>().apply {
            put(0, MySceneFragment())
            put(1, PromotionScenarioFragment())
        }
        // childFragmentManager and this fragment's own lifecycle tie the pages to this fragment
        // rather than to the activity.
        binding.viewPager.adapter = ViewPage2FragmentAdapter(childFragmentManager, lifecycle, fragments)
        TabLayoutMediator(binding.llTabLayout, binding.viewPager) { tab, position -> tab.text = titles[position] }.attach()
        binding.ivItemSceneLogs.onClick {
            // Without a login the login flow opens instead of the log.
            if (TokenManager.isLogin()) SceneLogActivity.start(requireContext()) else LoginServiceProvider.login(requireContext())
        }
    }
}
