/*
 * Lists recommended scenes grouped under titles in a vertical RecyclerView. initView installs the
 * adapter. initData then observes SceneViewModel.recommendLiveData, handing each posted value to
 * the adapter's setData, and calls recommendScene to start the load.
 */
package com.veltanor.main.ui.scene

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltanor.base.base.BaseMvvmFragment
import com.veltanor.main.databinding.FragmentPromotionScenarioBinding
import com.veltanor.main.ui.scene.adapter.PromotionScenarioTitleAdapter
import com.veltanor.scene.viewmodel.SceneViewModel

/** Recommended scenes by category; a scene opens RecommendedScenariosActivity (see PromotionScenarioTitleAdapter). */
class PromotionScenarioFragment : BaseMvvmFragment<FragmentPromotionScenarioBinding, SceneViewModel>() {

    private val titleAdapter = PromotionScenarioTitleAdapter()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding!!.recyclerView.adapter = titleAdapter
    }

    override fun initData() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and a recreated
        // view does not add a second one.
        mViewModel.recommendLiveData.observe(viewLifecycleOwner) { titleAdapter.setData(it) }
        mViewModel.recommendScene()
    }
}
