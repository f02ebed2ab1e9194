// Part of the stand-in backend (StandInServer.kt): login, the user, keep-alive ping, push token, app version.
package com.veltanor.stub.server

import java.util.UUID

fun userRoutes() {
    route("POST /uaa/v2/login") { c ->
        val user = Store.find("users", "phone", c.str("phone"))
        if (user == null || user.str("password") != c.str("password")) throw Fail(1001, "账号或密码错误")
        val token = UUID.randomUUID().toString()
        Store.obj("tokens").addProperty(token, user.str("id"))
        mapOf("accessToken" to token)
    }
    route("GET /appbasic/v2/user/queryUserVoById") { c -> c.user.deepCopy().apply { remove("password") } }
    route("POST /notify/v2/push/ping") { c ->
        val pings = Store.obj("pings")
        val id = c.user.str("id")
        pings.addProperty(id, (pings.get(id)?.asInt ?: 0) + 1)
        true
    }
    route("POST /notify/v2/push/token") { c ->
        Store.obj("pushTokens").add(c.user.str("id"), c.json)
        true
    }
    route("GET /appbasic/v2/appVersion/public/query") { Store.obj("appVersion") }
}
