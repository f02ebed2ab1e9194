/*
 * Splits the scene list into two adapters: manual scenes, which are executed, and automations,
 * which are switched on or off. Every load goes through loadScenes, which requires a login and
 * uses FamilyManager's current family id. A load is triggered by onResume, by a change of family,
 * and by a non-null result from a scene action.
 */
package com.veltanor.main.ui.scene

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltanor.base.base.BaseMvvmFragment
import com.veltanor.common.manager.FamilyManager
import com.veltanor.main.databinding.FragmentMySceneBinding
import com.veltanor.main.ui.scene.adapter.MyAutomaticExecutionAdapter
import com.veltanor.main.ui.scene.adapter.MyManualSceneAdapter
import com.veltanor.network.manager.TokenManager
import com.veltanor.scene.viewmodel.SceneViewModel

/** The family's manual scenes (execute) and automations (on/off); reloads on return and on a family change. */
class MySceneFragment : BaseMvvmFragment<FragmentMySceneBinding, SceneViewModel>() {

    private val manualAdapter = MyManualSceneAdapter()
    private val automaticAdapter = MyAutomaticExecutionAdapter()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val binding = mBinding!!
        binding.rvManualScenario.layoutManager = LinearLayoutManager(requireContext())
        binding.rvManualScenario.adapter = manualAdapter
        binding.rvAutomaticScene.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAutomaticScene.adapter = automaticAdapter
        // Items without an id are ignored.
        manualAdapter.onItemButtonListener = { _, position ->
            manualAdapter.getItem(position)?.id?.let { mViewModel.doScene(it) }
        }
        // The new switch state is passed to startScene with the scene id.
        automaticAdapter.onItemSwitchListener = { use, position ->
            automaticAdapter.getItem(position)?.id?.let { mViewModel.startScene(it, use) }
        }
    }

    override fun initData() {
        // Only the types "manual" and "auto" are shown; any other sceneType appears in neither
        // list. A null list passes null to both adapters.
        mViewModel.sceneListLiveData.observe(viewLifecycleOwner) { list ->
            manualAdapter.setData(list?.filter { it.sceneType == "manual" })
            automaticAdapter.setData(list?.filter { it.sceneType == "auto" })
        }
        // Reloads after an action so the lists show the latest state.
        mViewModel.doSceneLiveData.observe(viewLifecycleOwner) { if (it != null) loadScenes() }
        // LiveData also delivers its current value on observe, so this can load right after the
        // view is created.
        FamilyManager.familyIdLiveData.observe(viewLifecycleOwner) { loadScenes() }
    }

    /**
     * Also reloads on return from screens that may have edited scenes.
     */
    override fun onResume() {
        super.onResume()
        loadScenes()
    }

    private fun loadScenes() {
        // When logged out no request is made, and the lists keep whatever they last showed.
        if (TokenManager.isLogin()) mViewModel.sceneList(FamilyManager.familyId)
    }
}
