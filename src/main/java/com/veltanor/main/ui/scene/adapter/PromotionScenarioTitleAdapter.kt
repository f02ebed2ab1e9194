/*
 * Renders each recommended category as a titled card with a nested two-column grid of its scenes,
 * shown by a PromotionScenarioAdapter. Every bind builds a new layout manager and child adapter
 * for the row, fills it with the category's sceneList, and sets a click handler. A tap on a grid
 * cell opens RecommendedScenariosActivity with that scene's id when TokenManager reports a login;
 * otherwise it starts login.
 */
package com.veltanor.main.ui.scene.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.decoration.GridSpaceItemDecoration
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.model.recommendSceneContentList
import com.veltanor.common.model.recommendSceneList
import com.veltanor.common.provider.LoginServiceProvider
import com.veltanor.main.databinding.LayoutPromotionScenarioTitleBinding
import com.veltanor.main.navigator.WrapContentGridLayoutManager
import com.veltanor.network.manager.TokenManager

class PromotionScenarioTitleAdapter : BaseRecyclerViewAdapter<recommendSceneList,LayoutPromotionScenarioTitleBinding>() {

    /**
     * Overwritten on every bind, so it only holds the child adapter of the row bound last; each
     * inner RecyclerView keeps its own.
     */
    private lateinit var promotionScenarioAdapter : PromotionScenarioAdapter
    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutPromotionScenarioTitleBinding>, item: recommendSceneList?, position: Int) {
       if (item == null) return
       ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(16))
       holder.binding.apply {
            tvUseTheToiletTitle.text = item.name


            val layoutManager = WrapContentGridLayoutManager(holder.itemView.context, 2)
            // A fresh child adapter per bind keeps one row's scenes and click handler from leaking
            // into another recycled row.
            promotionScenarioAdapter = PromotionScenarioAdapter()
            rvUseTheToilet.layoutManager = layoutManager
            // Adds 11 dp grid spacing for two columns once: a recycled row keeps its decoration.
            if (rvUseTheToilet.itemDecorationCount == 0) rvUseTheToilet.addItemDecoration(GridSpaceItemDecoration(2, DisplayUtil.dpToPx(11)), 0)
            rvUseTheToilet.adapter = promotionScenarioAdapter
            // With nested scrolling off, the inner grid doesn't scroll on its own, and the gesture
            // is left to the outer list.
            rvUseTheToilet.isNestedScrollingEnabled = false

            promotionScenarioAdapter.apply {
                setData(item.sceneList)
                // This lambda's position shadows the outer one: it is the index in the inner grid,
                // used to pick from this category's sceneList.
                onItemButtonListener ={ _, position ->
                    val context = holder.itemView.context
                    selectItem(context,position,item.sceneList)
                }

            }

       }
    }
    /**
     * With a null sceneList the id passed is null; an index outside the list makes List.get throw.
     */
    private fun selectItem(context: Context,position :Int,sceneList: List<recommendSceneContentList>?){
        // Login is checked at tap time, so a user who signs in later can navigate without a
        // rebind.
        if (TokenManager.isLogin()){
            ARouter.getInstance()
                .build("/scene/activity/RecommendedScenariosActivity")
                .withString("sceneId",sceneList?.get(position)?.id)
                .navigation()

        }else{
            LoginServiceProvider.login(context)

        }
    }
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutPromotionScenarioTitleBinding {
       return LayoutPromotionScenarioTitleBinding.inflate(layoutInflater,parent,false)
    }
}
