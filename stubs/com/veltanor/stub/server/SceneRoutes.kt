// Part of the stand-in backend (StandInServer.kt): scenes, recommended scenes, scene log.
package com.veltanor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun sceneRoutes() {
    route("GET /appbasic/v2/scene/list") { c ->
        c.user
        Store.filter("scenes", "groupId", c.query("groupId"))
    }
    route("POST /appbasic/v2/scene") { c ->
        c.user
        Store.list("scenes").add(c.json.deepCopy().apply {
            addProperty("id", Store.newId())
            addProperty("crtTime", now())
            addProperty("isOwner", true)
            addProperty("didExecute", false)
            addProperty("didClick", false)
            addProperty("useStatus", false)
        })
        true
    }
    route("GET /appbasic/v2/scene/use") { c ->
        c.user
        scene(c).addProperty("useStatus", c.query("use") == "true")
        true
    }
    // Runs a manual scene: the log gets the trigger step (no title: "手动执行") and one step per action.
    route("GET /appbasic/v2/scene/do-manual") { c ->
        c.user
        val scene = scene(c)
        scene.addProperty("didExecute", true)
        val steps = JsonArray()
        steps.add(step(null))
        scene.getAsJsonArray("actionVoList")?.forEach { steps.add(step(it.asJsonObject.str("name"))) }
        Store.list("sceneLogs").add(JsonObject().apply {
            addProperty("id", Store.newId())
            addProperty("groupId", scene.str("groupId"))
            addProperty("time", now())
            addProperty("iconUrl", scene.str("iconUrl"))
            addProperty("title", scene.str("name"))
            addProperty("resultStatus", true)
            add("subList", steps)
        })
        true
    }
    route("GET /device/v2/scene-recommend-category/list-scene") {
        Store.list("recommendScenes").map { it.asJsonObject }.groupBy { it.str("category") }
            .map { (name, scenes) -> mapOf("name" to name, "sceneList" to scenes) }
    }
    route("GET /device/v2/scene-recommend") { c ->
        c.user
        Store.find("recommendScenes", "id", c.query("id")) ?: throw Fail(1101, "推荐场景不存在")
    }
    // Zero-based pages, newest first.
    route("GET /appbasic/v2/scene-log/page") { c ->
        c.user
        val size = c.query("size")?.toInt() ?: 10
        val page = c.query("page")?.toInt() ?: 0
        val logs = Store.filter("sceneLogs", "groupId", c.query("groupId")).reversed().sortedByDescending { it.str("time") }
        val content = logs.drop(page * size).take(size)
        mapOf("content" to content, "empty" to content.isEmpty(), "totalPages" to (logs.size + size - 1) / size)
    }
    route("DELETE /appbasic/v2/scene-log/clear") { c ->
        c.user
        Store.remove("sceneLogs", "groupId", c.query("groupId"))
        true
    }
}

private fun scene(c: Call) = Store.find("scenes", "id", c.query("id")) ?: throw Fail(1100, "场景不存在")

private fun step(title: String?) = JsonObject().apply {
    addProperty("title", title)
    addProperty("resultMsg", "执行成功")
    addProperty("resultStatus", true)
}

private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
