// Stand-in for the app's backend, which cannot be had: a small JDK HTTP server on 127.0.0.1 that keeps
// every user in memory by the "token" header and does the real work of each endpoint the app calls.
// Each endpoint is POST /<ApiService method name> with a JSON body, answered as {code, msg, data}.
package com.jallenia.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/** What the server keeps of one user. */
class UserState(var token: String) {
    var point = 0
    var startDoublePoint = 0
    var hasWithdraw = 0
    var valid = 0
    var nickname: String? = null
    var headimgurl: String? = null
    var inviteCode = ""
    var stepSalt = token.take(16)
    var bindMobile = 0
    var bindWechat = 0
    var bindInviteCode = 0

    /** Money follows the points: 10000 points are one yuan. */
    val money get() = point / 10000.0

    /** The user as the app reads it. */
    fun toJson(): Map<String, Any?> = mapOf(
        "token" to token, "point" to point, "money" to money, "startDoublePoint" to startDoublePoint,
        "hasWithdraw" to hasWithdraw, "valid" to valid, "nickname" to nickname, "headimgurl" to headimgurl,
        "inviteCode" to inviteCode, "stepSalt" to stepSalt, "bindMobile" to bindMobile,
        "bindWechat" to bindWechat, "bindInviteCode" to bindInviteCode,
    )
}

/** A refusal: answered with its code and message. */
class ApiError(val code: Int, message: String) : Exception(message)

class StubServer(port: Int = 0) : AutoCloseable {
    val gson = Gson()
    val users = ConcurrentHashMap<String, UserState>()
    /** Per-user state of the feature routes, under "<feature>/<token>". */
    val states = ConcurrentHashMap<String, Any>()
    private val routes = HashMap<String, (UserState, JsonObject) -> Any?>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        userRoutes()
        homeRoutes()
        luckRoutes()
        earnRoutes()
        raceRoutes()
        clockInRoutes()
        server.createContext("/") { ex ->
            val answer = try {
                val handler = routes[ex.requestURI.path.trimStart('/')] ?: throw ApiError(404, "no such endpoint")
                val token = ex.requestHeaders.getFirst("token") ?: throw ApiError(401, "no token")
                val body = ex.requestBody.reader().readText().ifBlank { "{}" }
                val user = users.computeIfAbsent(token) { UserState(it) }
                synchronized(user) {
                    mapOf("code" to 200, "msg" to "success", "data" to handler(user, gson.fromJson(body, JsonObject::class.java)))
                }
            } catch (e: ApiError) {
                mapOf("code" to e.code, "msg" to e.message)
            }
            val bytes = gson.toJson(answer).toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun route(name: String, handler: (UserState, JsonObject) -> Any?) {
        routes[name] = handler
    }

    /** The feature state of [user] kept under [feature], made by [init] on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> state(feature: String, user: UserState, init: () -> T): T =
        states.computeIfAbsent("$feature/${user.token}") { init() } as T

    override fun close() = server.stop(0)
}

fun JsonObject.string(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

fun JsonObject.int(name: String): Int? = string(name)?.toIntOrNull()
