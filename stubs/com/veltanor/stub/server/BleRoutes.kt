// Part of the stand-in backend (StandInServer.kt): device categories, products, guide image, recent-network, device binding and saving.
package com.veltanor.stub.server

import com.google.gson.JsonObject

fun bleRoutes() {
    route("GET /appbasic/v2/category/list") { c ->
        c.user
        Store.list("categories")
    }
    route("GET /appbasic/v2/products/list") { c ->
        c.user
        Store.filter("products", "categoryId", c.query("categoryId"))
    }
    route("GET /appbasic/v2/device/guideImage") { c ->
        c.user
        mapOf("url" to Store.find("products", "productId", c.query("productId"))?.str("guideImage"))
    }
    route("GET /appbasic/v2/device/skip/recent-network") { c ->
        c.user
        Store.find("online", "deviceName", c.query("deviceName")) != null
    }
    route("GET /appbasic/v2/device/logicBindDevice") { c ->
        c.user
        val online = Store.find("online", "deviceName", c.query("deviceName")) ?: throw Fail(1005, "设备未联网")
        val product = Store.find("products", "productCode", online.str("productKey"))
        JsonObject().apply {
            addProperty("deviceId", Store.newId())
            addProperty("groupId", c.query("currentHomeId"))
            addProperty("deviceTagName", product?.str("productName"))
            addProperty("productImage", product?.str("productImage"))
            addProperty("status", "1")
            Store.list("devices").add(this)
        }
    }
    route("PUT /appbasic/v2/device") { c ->
        c.user
        val device = Store.find("devices", "deviceId", c.str("deviceId")) ?: throw Fail(1003, "设备不存在")
        device.addProperty("deviceTagName", c.str("deviceTagName"))
        c.str("roomId")?.let { device.addProperty("roomId", it) }
        true
    }
}

/** A device that has joined the network reports itself to the cloud; recent-network then finds it. */
fun deviceOnline(deviceName: String, productKey: String) = synchronized(Store) {
    Store.remove("online", "deviceName", deviceName)
    Store.list("online").add(JsonObject().apply {
        addProperty("deviceName", deviceName)
        addProperty("productKey", productKey)
    })
}
