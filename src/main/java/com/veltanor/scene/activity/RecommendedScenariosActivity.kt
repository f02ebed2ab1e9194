/*
 * Loads a recommended scene's details for the current family and shows its picture, name,
 * description and actions. The user can pick a delay for each action or copy the scene into the
 * family. A loading indicator covers both the initial load and the create call, and each observer
 * hides it whatever the answer.
 */
package com.veltanor.scene.activity

import android.app.AlertDialog
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.toast.Toaster
import com.veltanor.common.manager.FamilyManager
import com.veltanor.common.model.SceneDetailsList
import com.veltanor.glide.setUrl
import com.veltanor.scene.adapter.ExecuteSceneAdapter
import com.veltanor.scene.databinding.ActivityRecommendedScenariosBinding
import com.veltanor.scene.viewmodel.SceneViewModel

/** A recommended scene (extra sceneId): its actions with their delays; "use" adds it to the family's scenes. */
@Route(path = "/scene/activity/RecommendedScenariosActivity")
class RecommendedScenariosActivity : BaseMvvmActivity<ActivityRecommendedScenariosBinding, SceneViewModel>() {

    val executeSceneAdapter = ExecuteSceneAdapter()

    /**
     * Holds the last details received; the use button does nothing while this is null.
     */
    private var details: SceneDetailsList? = null

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvContentList.layoutManager = LinearLayoutManager(this)
        mBinding.rvContentList.adapter = executeSceneAdapter
        executeSceneAdapter.setOnItemClickListener { _, position ->
            val delays = arrayOf("0", "5", "10", "30", "60")
            AlertDialog.Builder(this).setTitle("延时执行")
                .setItems(delays.map { "$it 秒" }.toTypedArray()) { _, which ->
                    ExecuteItemCallback(executeSceneAdapter.getItem(position), this, position).invoke(delays[which])
                }.show()
        }
        mBinding.tvUseScene.onClick {
            val scene = details ?: return@onClick
            showLoading()
            // A null name or icon is sent as an empty string, the type is always manual, and the
            // actions are those of the loaded details.
            mViewModel.createScene(mapOf(
                "groupId" to FamilyManager.familyId,
                "name" to scene.name.orEmpty(),
                "iconUrl" to scene.iconUrl.orEmpty(),
                "sceneType" to "manual",
                "actionVoList" to scene.actionVoList.orEmpty()
            ))
        }
    }

    override fun initData() {
        mViewModel.sceneDetailsLiveData.observe(this) {
            dismissLoading()
            details = it
            mBinding.ivSceneImage.setUrl(it?.coverImageUrl)
            mBinding.tvSceneTitle.text = it?.name
            mBinding.tvSceneContent.text = it?.desc
            executeSceneAdapter.setData(it?.actionVoList)
        }
        mViewModel.createSceneLiveData.observe(this) {
            dismissLoading()
            // A null answer leaves the screen open, so use can be tapped again.
            if (it != null) {
                Toaster.show("场景已添加")
                finish()
            }
        }
        showLoading()
        // A missing sceneId extra is sent as an empty string.
        mViewModel.recommendSceneDetails(intent.getStringExtra("sceneId").orEmpty(), FamilyManager.familyId)
    }
}
