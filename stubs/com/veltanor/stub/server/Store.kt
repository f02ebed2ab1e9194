// Part of the stand-in backend (StandInServer.kt): its state, seed.json as a Gson tree that the handlers change
// (synchronize on Store).
package com.veltanor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object Store {
    lateinit var root: JsonObject
        private set
    private var seq = 1000

    fun load(base: String) {
        val seed = Store::class.java.getResourceAsStream("seed.json")!!.readBytes().toString(Charsets.UTF_8)
        root = JsonParser().parse(seed.replace("{base}", base)).asJsonObject
        seq = 1000
    }

    /** The top-level array [name], created empty when missing. */
    fun list(name: String): JsonArray = root.getAsJsonArray(name) ?: JsonArray().also { root.add(name, it) }

    /** The top-level object [name], created empty when missing. */
    fun obj(name: String): JsonObject = root.getAsJsonObject(name) ?: JsonObject().also { root.add(name, it) }

    fun filter(name: String, key: String, value: String?): List<JsonObject> =
        list(name).map { it.asJsonObject }.filter { it.str(key) == value }

    fun find(name: String, key: String, value: String?): JsonObject? = filter(name, key, value).firstOrNull()

    fun remove(name: String, key: String, value: String?) = list(name).removeAll { it.asJsonObject.str(key) == value }

    fun newId(): String = (++seq).toString()

    fun userByToken(token: String?): JsonObject? = token?.let { obj("tokens").str(it) }?.let { find("users", "id", it) }
}

fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
