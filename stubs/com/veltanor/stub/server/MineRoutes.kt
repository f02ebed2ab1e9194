// Part of the stand-in backend (StandInServer.kt): profile, upload, password, phone, WeChat binding, account cancellation, firmware, members and transfer, push settings.
package com.veltanor.stub.server

import com.google.gson.JsonObject
import java.time.LocalDate

fun mineRoutes() {
    route("PUT /appbasic/v2/user/updateUserInfo") { c ->
        val user = c.user
        c.json.entrySet().filter { it.key in listOf("nickName", "sex", "imageUrl") }.forEach { user.add(it.key, it.value) }
        true
    }
    route("POST /storage/v2/file/uploadFile") { c ->
        c.user
        val bytes = c.parts["file"] ?: throw Fail(1101, "请选择文件")
        mapOf("url" to StandInServer.saveFile("${Store.newId()}.png", bytes))
    }
    route("POST /uaa/v2/app/users/reset-pass") { c ->
        val pass = c.str("pass")
        if (pass.isNullOrEmpty() || pass != c.str("comfrimPass")) throw Fail(1102, "两次密码不一致")
        c.user.addProperty("password", pass)
        true
    }
    route("POST /uaa/v2/app/users/reset-phone") { c ->
        val user = c.user
        val phone = c.str("phone").orEmpty()
        if (!phone.matches(Regex("1\\d{10}"))) throw Fail(1103, "请输入正确的手机号")
        if (Store.find("users", "phone", phone) != null) throw Fail(1104, "该手机号已注册")
        user.addProperty("phone", phone)
        true
    }
    route("GET /uaa/v2/third-login-bind/list") { c ->
        listOf(mapOf("type" to "0", "bind" to (c.user.str("wxKey") != null)))
    }
    route("PUT /uaa/v2/third-login-bind") { c ->
        val user = c.user
        if (c.str("bindStatus") == "1") user.addProperty("wxKey", c.str("key") ?: throw Fail(1105, "授权失败"))
        else user.remove("wxKey")
        true
    }
    route("POST /uaa/v2/log-out-apply") { c ->
        c.user.addProperty("isLogOutApply", true)
        c.user.addProperty("cancelTime", LocalDate.now().plusDays(7).toString())
        true
    }
    route("GET /uaa/v2/log-out-apply") { c -> mapOf("cancelTime" to c.user.str("cancelTime")) }
    route("DELETE /uaa/v2/log-out-apply") { c ->
        c.user.addProperty("isLogOutApply", false)
        c.user.remove("cancelTime")
        true
    }
    route("GET /appbasic/v2/mcuVersion/upgrade/device-list") { c ->
        c.user
        Store.filter("devices", "groupId", c.query("homeId")).mapNotNull { d ->
            firmware(d.str("deviceId"))?.takeIf { it.str("status") != "2" }?.deepCopy()?.apply {
                addProperty("deviceTagName", d.str("deviceTagName"))
                addProperty("productImage", d.str("productImage"))
            }
        }
    }
    route("POST /control/v2/projects/constructRRpc/batch-upgrade") { c ->
        c.user
        upList(c).map { (device, fw) ->
            val ok = fw != null && device?.str("status") != "0"
            if (ok) fw?.addProperty("status", "1")
            mapOf("deviceId" to device?.str("deviceId"), "firmwareId" to fw?.str("firmwareId"), "isSuccess" to ok,
                "errorMsg" to if (ok) null else "设备离线")
        }
    }
    route("POST /appbasic/v2/mcuVersion/batch-progress") { c ->
        c.user
        upList(c).mapNotNull { (_, fw) ->
            fw ?: return@mapNotNull null
            // an upgrade under way ends at the next query: with the seed's errorMsg it fails, else it succeeds
            if (fw.str("status") == "1") fw.addProperty("status", if (fw.str("errorMsg") == null) "2" else "3")
            val answer = fw.deepCopy()
            if (fw.str("status") == "3") fw.addProperty("status", "0")
            answer
        }
    }
    route("GET /appbasic/v2/group-member") { c ->
        c.user
        Store.filter("members", "groupId", c.query("groupId")).map { m ->
            val u = Store.find("users", "id", m.str("userId"))
            mapOf("id" to m.str("id"), "phone" to u?.str("phone"), "nickName" to u?.str("nickName"),
                "avatar" to u?.str("imageUrl"), "role" to m.str("role"))
        }
    }
    route("POST /appbasic/v2/groups/transfer") { c ->
        val groupId = c.str("groupId")
        val me = Store.filter("members", "groupId", groupId).find { it.str("userId") == c.user.str("id") }
        if (me?.str("role") != "0") throw Fail(1106, "只有创建者可以移交家庭")
        val to = Store.filter("members", "groupId", groupId).find { it.str("id") == c.str("memberId") }
            ?: throw Fail(1107, "成员不存在")
        to.addProperty("role", "0")
        me.addProperty("role", "1")
        true
    }
    route("GET /appbasic/v2/push-set") { c -> pushSet(c) }
    route("POST /appbasic/v2/push-set") { c ->
        val category = c.str("category")
        val set = pushSet(c)
        if (category == null || !set.has(category)) throw Fail(1108, "未知的消息类别")
        set.addProperty(category, c.json.get("status").asBoolean)
        true
    }
}

private fun firmware(deviceId: String?) = Store.find("firmware", "deviceId", deviceId)

/** The body's rows as (device, firmware entry) pairs. */
private fun upList(c: Call) = c.json.getAsJsonArray("list").map { it.asJsonObject }.map { row ->
    Store.find("devices", "deviceId", row.str("deviceId")) to
        firmware(row.str("deviceId"))?.takeIf { it.str("firmwareId") == row.str("firmwareId") }
}

/** The user's push switches, copied from the seed's defaults on first use. */
private fun pushSet(c: Call): JsonObject {
    val sets = Store.obj("pushSets")
    val id = c.user.str("id")
    return sets.getAsJsonObject(id) ?: Store.obj("pushDefault").deepCopy().also { sets.add(id, it) }
}
