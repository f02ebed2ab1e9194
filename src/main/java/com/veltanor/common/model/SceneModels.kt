/*
 * Data holders for scenes, recommendations, scene details and execution logs. Nested lists form
 * trees: a recommendation group holds scene entries, a scene's details hold actions that each have
 * an optional delay, and a log entry holds sub-entries.
 */
package com.veltanor.common.model

data class sceneList(
    val id: String? = null,
    val name: String? = null,
    val iconUrl: String? = null,
    val crtTime: String? = null,
    val isOwner: Boolean? = null,
    val didExecute: Boolean? = null,
    val didClick: Boolean? = null,
    val useStatus: Boolean? = null,
    val sceneType: String? = null,
    var select: Boolean = false
)

data class recommendSceneList(val name: String? = null, val sceneList: List<recommendSceneContentList>? = null)

data class recommendSceneContentList(
    val id: String? = null,
    val name: String? = null,
    val desc: String? = null,
    val coverImageUrl: String? = null
)

data class SceneDetailsList(
    val name: String? = null,
    val desc: String? = null,
    val iconUrl: String? = null,
    val coverImageUrl: String? = null,
    val actionVoList: List<ActionVoList>? = null
)

data class ActionVoList(val deviceId: String? = null, val name: String? = null, val delayVo: DelayVo? = null)

/**
 * delayTime is var and is kept as a string.
 */
data class DelayVo(var delayTime: String? = null)

data class SceneIcon(val largeUrl: String? = null)

data class ProductScene(val name: String? = null)

/**
 * Holds one page of logs: its content, whether it is empty, and the total number of pages.
 */
data class SceneLogList(val content: List<SceneLogs>? = null, val empty: Boolean? = null, val totalPages: Int? = null)

data class SceneLogs(
    var type: String? = null,
    var isShow: Boolean? = null,
    var time: String? = null,
    val iconUrl: String? = null,
    val title: String? = null,
    val resultStatus: Boolean? = null,
    val subList: List<SceneLogsSubList>? = null
)

data class SceneLogsSubList(val title: String? = null, val resultMsg: String? = null, val resultStatus: Boolean? = null)
