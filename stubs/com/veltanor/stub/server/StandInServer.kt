// Stands in for the app's backend (the hosts HttpManager names): an HTTP server on a loopback port with
// in-memory JSON state seeded from seed.json; each area adds its endpoints in its own *Routes.kt.
package com.veltanor.stub.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

typealias Handler = (Call) -> Any?

/** Answers the request with this failure code and message (the envelope's data stays null). */
class Fail(val code: Int, msg: String) : Exception(msg)

private val routes = LinkedHashMap<String, Handler>()

/** Registers "METHOD /path"; a segment written "{name}" matches any value, read with call.path("name"). */
fun route(key: String, handler: Handler) {
    routes[key] = handler
}

object StandInServer {
    private var server: HttpServer? = null
    private val uploads = HashMap<String, ByteArray>()
    private val gson = Gson()

    /** "http://127.0.0.1:PORT", without a trailing slash; "{base}" in seed.json becomes this. */
    lateinit var base: String
        private set

    /** Starts the server once per class loader; returns the base URL for Retrofit (with a trailing slash). */
    @Synchronized
    fun start(): String {
        if (server == null) {
            listOf(::userRoutes, ::homeRoutes, ::mineRoutes, ::sceneRoutes, ::bleRoutes, ::qrRoutes).forEach { it() }
            val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            s.createContext("/") { handle(it) }
            s.start()
            base = "http://127.0.0.1:${s.address.port}"
            server = s
            reset()
        }
        return "$base/"
    }

    /** Back to the seed state: data, tokens and uploaded files. */
    fun reset() = synchronized(Store) {
        Store.load(base)
        uploads.clear()
    }

    /** Keeps bytes to be served at the returned URL ({base}/files/NAME). */
    fun saveFile(name: String, bytes: ByteArray): String {
        uploads[name] = bytes
        return "$base/files/$name"
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        if (ex.requestMethod == "GET" && path.startsWith("/files/")) {
            val name = path.removePrefix("/files/")
            val bytes = uploads[name] ?: javaClass.getResourceAsStream("files/$name")?.readBytes()
            val type = if (name.endsWith(".png")) "image/png" else "application/vnd.android.package-archive"
            return if (bytes == null) send(ex, 404, "text/plain", "not found".toByteArray()) else send(ex, 200, type, bytes)
        }
        val answer = JsonObject()
        try {
            val call = Call(ex)
            val handler = match("${ex.requestMethod} $path", call) ?: throw Fail(404, "无此接口: ${ex.requestMethod} $path")
            val data = synchronized(Store) { handler(call) }
            answer.addProperty("code", 200)
            answer.addProperty("msg", "success")
            answer.add("data", gson.toJsonTree(data))
        } catch (e: Exception) {
            if (e !is Fail) e.printStackTrace()
            answer.addProperty("code", (e as? Fail)?.code ?: 500)
            answer.addProperty("msg", e.message ?: e.toString())
        }
        send(ex, 200, "application/json; charset=utf-8", answer.toString().toByteArray())
    }

    private fun match(key: String, call: Call): Handler? {
        routes[key]?.let { return it }
        val parts = key.split('/')
        for ((k, handler) in routes) {
            val ks = k.split('/')
            if ('{' !in k || ks.size != parts.size) continue
            val params = HashMap<String, String>()
            if (ks.indices.all { i -> ks[i] == parts[i] || ks[i].startsWith("{") && params.put(ks[i].trim('{', '}'), parts[i]) == null }) {
                call.params = params
                return handler
            }
        }
        return null
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}

/** One request: query, path parameters, JSON body, multipart parts and the user its token names. */
class Call(private val ex: HttpExchange) {
    internal var params: Map<String, String> = emptyMap()
    private val bytes: ByteArray = ex.requestBody.readBytes()
    private val token: String? = ex.requestHeaders.getFirst("Authorization")?.removePrefix("bearer ")

    private val queries: Map<String, String> = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    fun query(name: String): String? = queries[name]

    fun path(name: String): String = params.getValue(name)

    val json: JsonObject by lazy { JsonParser().parse(String(bytes, Charsets.UTF_8).ifEmpty { "{}" }).asJsonObject }

    /** A field of the JSON body object as text (numbers too). */
    fun str(name: String): String? = json.str(name)

    /** The logged-in user (the users entry), or a 401 failure. */
    val user: JsonObject get() = Store.userByToken(token) ?: throw Fail(401, "登录已失效，请重新登录")

    /** Parts of a multipart body by their form name. */
    val parts: Map<String, ByteArray> by lazy {
        val boundary = ex.requestHeaders.getFirst("Content-Type").orEmpty().substringAfter("boundary=", "")
        if (boundary.isEmpty()) return@lazy emptyMap()
        String(bytes, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { p ->
            val name = Regex("name=\"([^\"]*)\"").find(p.substringBefore("\r\n\r\n"))?.groupValues?.get(1)
            name?.to(p.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }
}
