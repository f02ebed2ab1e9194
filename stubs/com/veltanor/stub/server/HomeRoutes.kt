// Part of the stand-in backend (StandInServer.kt): families, rooms, devices (move, rename, sort, delete), banner, messages.
package com.veltanor.stub.server

import com.google.gson.JsonObject

fun homeRoutes() {
    route("GET /appbasic/v2/groups") { c ->
        val userId = c.user.str("id")
        Store.filter("members", "userId", userId).mapNotNull { m ->
            Store.find("groups", "homeId", m.str("groupId"))?.deepCopy()?.apply { addProperty("role", m.str("role")) }
        }
    }
    route("GET /appbasic/v2/groups/rooms") { c ->
        c.user
        rooms(c.query("groupId"))
    }
    route("GET /appbasic/v2/groups/creatRoom") { c ->
        c.user
        val homeId = c.query("homeId")
        Store.list("rooms").add(JsonObject().apply {
            addProperty("roomId", Store.newId())
            addProperty("groupId", homeId)
            addProperty("roomName", c.query("roomName"))
        })
        rooms(homeId)
    }
    route("GET /appbasic/v2/groups/devices") { c ->
        c.user
        Store.filter("devices", "groupId", c.query("groupId")).map { d ->
            d.deepCopy().apply { addProperty("roomName", Store.find("rooms", "roomId", d.str("roomId"))?.str("roomName")) }
        }
    }
    route("POST /appbasic/v2/device/move-batch") { c ->
        c.user
        val roomId = c.str("toGroupId")
        if (Store.find("rooms", "roomId", roomId) == null) throw Fail(1002, "房间不存在")
        devicesOf(c).forEach { it.addProperty("roomId", roomId) }
        true
    }
    route("GET /appbasic/v2/device/rename") { c ->
        c.user
        val device = Store.find("devices", "deviceId", c.query("deviceId")) ?: throw Fail(1003, "设备不存在")
        device.addProperty("deviceTagName", c.query("deviceTagName"))
        true
    }
    route("POST /appbasic/v2/groups/device-sort") { c ->
        c.user
        val sorted = devicesOf(c)
        val all = Store.list("devices")
        val rest = all.map { it.asJsonObject }.filter { it !in sorted }
        while (all.size() > 0) all.remove(0)
        (sorted + rest).forEach { all.add(it) }
        true
    }
    route("POST /appbasic/v2/groups/device-delete") { c ->
        c.user
        devicesOf(c).forEach { Store.list("devices").remove(it) }
        true
    }
    route("GET /appbasic/v2/app/news/queryNewsListByBanner") { Store.list("banners") }
    route("GET /appbasic/v2/messages/page") { c ->
        c.user
        val size = c.query("size")?.toInt() ?: 20
        val page = c.query("page")?.toInt() ?: 1
        mapOf("content" to Store.filter("messages", "homeId", c.query("homeId")).drop((page - 1) * size).take(size))
    }
    route("PUT /appbasic/v2/messages/read/{id}") { c ->
        c.user
        val message = Store.find("messages", "id", c.path("id")) ?: throw Fail(1004, "消息不存在")
        message.addProperty("isRead", true)
        true
    }
}

private fun rooms(groupId: String?) = Store.filter("rooms", "groupId", groupId).map { r ->
    r.deepCopy().apply { addProperty("deviceCount", Store.filter("devices", "roomId", r.str("roomId")).size) }
}

/** The devices named by the body's deviceIdList, in its order. */
private fun devicesOf(c: Call): List<JsonObject> =
    c.json.getAsJsonArray("deviceIdList").mapNotNull { Store.find("devices", "deviceId", it.asString) }
