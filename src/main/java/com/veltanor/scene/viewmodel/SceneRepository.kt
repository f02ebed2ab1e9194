/*
 * Gives coroutine callers scene data such as icons, devices, actions, scene details, lists and
 * logs, plus creating and editing scenes. Each suspend function runs one ApiManager.api call
 * inside BaseRepository's requestResponse and returns that helper's nullable result. Calls have no
 * required order and share no state here beyond the ApiManager.api object.
 */
package com.veltanor.scene.viewmodel

import com.veltanor.common.model.Devices
import com.veltanor.common.model.ProductScene
import com.veltanor.common.model.SceneDetailsList
import com.veltanor.common.model.SceneIcon
import com.veltanor.common.model.SceneLogList
import com.veltanor.common.model.sceneList
import com.veltanor.network.manager.ApiManager
import com.veltanor.network.repository.BaseRepository

/**
 * Every method calls ApiManager.api afresh and hands the same-named call to requestResponse
 * with its arguments unchanged; nothing is validated or cached here.
 */
class SceneRepository : BaseRepository() {

    suspend fun sceneIcon(): List<SceneIcon>? {
        return requestResponse { ApiManager.api.sceneIcon() }
    }

    suspend fun devices(groupId: String): List<Devices>? {
        return requestResponse { ApiManager.api.devices(groupId) }
    }

    /**
     * The four String ids go to the API by position, so swapping two of them still compiles but
     * sends the wrong values.
     */
    suspend fun devices(
        groupId: String, categoryId: String, modelFunctionId: String,
        modelFunctionLookUpId: String, filterSceneFunction: Boolean
    ): List<Devices>? {
        return requestResponse {
            ApiManager.api.devices(
                groupId,
                categoryId,
                modelFunctionId,
                modelFunctionLookUpId,
                filterSceneFunction
            )
        }
    }

    suspend fun sceneAction(deviceId: String, type: String): List<ProductScene>? {
        return requestResponse { ApiManager.api.sceneAction(deviceId, type) }
    }

    /**
     * The map is forwarded as given, and the Any? result leaves any casting to the caller.
     */
    suspend fun createScene(hashMap: Map<String, Any>): Any? {
        return requestResponse { ApiManager.api.createScene(hashMap) }
    }

    suspend fun editScene(hashMap: Map<String, Any>): Any? {
        return requestResponse { ApiManager.api.editScene(hashMap) }
    }

    suspend fun sceneDetails(id: String): SceneDetailsList? {
        return requestResponse { ApiManager.api.sceneDetails(id) }
    }

    suspend fun sceneList(groupId: String): List<sceneList>? {
        return requestResponse { ApiManager.api.sceneList(groupId) }
    }

    /**
     * page and size are not range-checked here, so zero or negative values reach the API
     * unchanged.
     */
    suspend fun sceneLogs(groupId: String, page: Int, size: Int): SceneLogList? {
        return requestResponse { ApiManager.api.sceneLogs(groupId, page, size) }
    }
    suspend fun deleteSceneLog(groupId: String): Any? {
        return requestResponse { ApiManager.api.deleteSceneLog(groupId) }
    }

    /**
     * Unlike sceneDetails, this lookup also needs a groupId, yet it yields the same
     * SceneDetailsList type.
     */
    suspend fun recommendSceneDetails(id: String, groupId: String): SceneDetailsList? {
        return requestResponse {
            ApiManager.api.recommendSceneDetails(id, groupId)
        }
    }
}
