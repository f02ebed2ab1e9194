/*
 * Gathers the server calls of the scene screens, each writing its answer into its own LiveData.
 * The exceptions are doScene and startScene, which share doSceneLiveData. Some calls go through
 * the repository and others go straight to ApiManager.api.
 */
package com.veltanor.scene.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltanor.common.model.SceneDetailsList
import com.veltanor.common.model.SceneLogList
import com.veltanor.common.model.recommendSceneList
import com.veltanor.common.model.sceneList
import com.veltanor.network.manager.ApiManager
import com.veltanor.network.viewmodel.BaseViewModel

class SceneViewModel : BaseViewModel() {

    private val repository = SceneRepository()

    val sceneListLiveData = MutableLiveData<List<sceneList>?>()
    val recommendLiveData = MutableLiveData<List<recommendSceneList>?>()
    val sceneDetailsLiveData = MutableLiveData<SceneDetailsList?>()
    val sceneLogLiveData = MutableLiveData<SceneLogList?>()
    /** Answers of calls without data (execute, switch, create, clear): "succeed", or null after the error toast. */
    val doSceneLiveData = MutableLiveData<Any?>()
    val createSceneLiveData = MutableLiveData<Any?>()
    val deleteSceneLiveData = MutableLiveData<Any?>()

    fun sceneList(groupId: String) = load(sceneListLiveData) { repository.sceneList(groupId) }

    /**
     * Shares doSceneLiveData with startScene, so an observer cannot tell which of the two
     * answered.
     */
    fun doScene(id: String) {
        done(doSceneLiveData) { ApiManager.api.doScene(id) }
    }

    fun startScene(id: String, use: Boolean) {
        done(doSceneLiveData) { ApiManager.api.startScene(id, use) }
    }

    fun recommendScene() = request(recommendLiveData) { ApiManager.api.recommendScene() }

    fun recommendSceneDetails(id: String, groupId: String) =
        load(sceneDetailsLiveData) { repository.recommendSceneDetails(id, groupId) }

    /**
     * Whatever the repository returns, the block's result is the string succeed;
     * RecommendedScenariosActivity treats any non-null value as success and closes.
     */
    fun createScene(map: Map<String, Any>) = load(createSceneLiveData) { repository.createScene(map).let { "succeed" } }

    fun sceneLogs(groupId: String, page: Int, size: Int) = load(sceneLogLiveData) { repository.sceneLogs(groupId, page, size) }

    /**
     * As with createScene, the block's result is the string succeed, here for deleteSceneLiveData.
     */
    fun deleteSceneLog(groupId: String) = load(deleteSceneLiveData) { repository.deleteSceneLog(groupId).let { "succeed" } }
}
