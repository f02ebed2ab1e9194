/*
 * Function object that writes a chosen delay time onto one action item's delay and redraws that
 * row in the activity's execute-scene adapter.
 */
package com.veltanor.scene.activity

import com.veltanor.common.model.ActionVoList

class ExecuteItemCallback(
    private val item: ActionVoList?,
    private val activity: RecommendedScenariosActivity,
    private val position: Int
) : (String) -> Unit {

    override fun invoke(delayTime: String) {
        item?.delayVo?.delayTime = delayTime
        activity.executeSceneAdapter.notifyItemChanged(position)
    }
}
