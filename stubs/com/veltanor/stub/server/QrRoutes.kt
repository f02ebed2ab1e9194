// Part of the stand-in backend (StandInServer.kt): joining a family by QR code.
package com.veltanor.stub.server

import com.google.gson.JsonObject

fun qrRoutes() {
    // A family QR code carries the family's id as its code: the current user joins it as a member.
    route("POST /appbasic/v2/group-member") { c ->
        val userId = c.user.str("id")
        val groupId = Store.find("groups", "homeId", c.str("code"))?.str("homeId") ?: throw Fail(1201, "二维码已失效")
        if (Store.filter("members", "groupId", groupId).none { it.str("userId") == userId }) {
            Store.list("members").add(JsonObject().apply {
                addProperty("id", Store.newId())
                addProperty("groupId", groupId)
                addProperty("userId", userId)
                addProperty("role", "2")
            })
        }
        true
    }
}
