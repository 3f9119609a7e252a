package com.fensavik.stubs.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * Stand-in for the maker's backend, used by the tests and the example: one in-memory HTTP server on
 * 127.0.0.1 that answers for every host the api package calls (auth, billing, mobile billing,
 * analytics, config, data, CDN), routed on the request path. Point the api at it by setting the
 * system property `com.fensavik.api.host` to [url] before building the ApiManager.
 *
 * Accounts are made by sign-in (guest per device id, social per provider and token, password accounts
 * added with [addUser]; a social sign-in fails when the e-mail given by [socialEmail] is a password
 * account's, a bind when the device's account has no character, the social account has its own or
 * another account holds it; a banned account can't sign in); the tokens it issues expire in an hour and are checked on Authorization, and
 * logout, account delete and unbind act on them. Log uploads, analytics events, store purchases and
 * internal orders are kept in the public lists; orders stay unpaid until [Order.paid] is set. Store
 * items come from [addItem], the geo IP answer from [geoIp]; config (`/api/get/{file}`) and every
 * other GET path are files under [files], an empty file giving 204. Errors are 4xx with
 * `{"error_code":N,"error_message":"..."}`.
 */
class StandInBackend(private val files: File, var geoIp: String = "RU", port: Int = 0) {

    class Account(val id: Long, val name: String, val portal: Boolean) {
        var userGameId: Long? = null
        var deleted = false
        var banned = false
        /** Made by a social sign-in, so it has progress of its own. */
        var social = false
    }

    data class Upload(val accountId: Long?, val deviceId: String?, val fileName: String, val text: String)

    class Order(val id: Long, val accountId: Long?, val paymentToken: String, val fields: Map<String, String>) {
        var paid = false
        val status get() = if (paid) "success" else "pending"
    }

    private class Session(val account: Account, val expires: Long)

    private class Reply(val status: Int, val body: Any?)

    private class Request(ex: HttpExchange) {
        val method: String = ex.requestMethod
        val path: String = ex.requestURI.path
        val query = form(ex.requestURI.rawQuery)
        val type: String = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val body = ex.requestBody.readBytes()
        val token: String? = ex.requestHeaders.getFirst("Authorization")?.substringAfterLast(' ')
        val sdkVersion: String? = ex.requestHeaders.getFirst("SDK-Version")
        val fields: Map<String, String> get() = form(String(body))
    }

    private val gson = Gson()
    private val ids = AtomicLong(1000)
    private val users = ConcurrentHashMap<String, Pair<String, Account>>()
    private val devices = ConcurrentHashMap<String, Account>()
    val socials = ConcurrentHashMap<String, Account>()
    private val emails = ConcurrentHashMap<String, String>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val flashTokens = ConcurrentHashMap<String, Account>()
    private val items = ConcurrentHashMap<String, MutableList<Map<String, Any>>>()

    val accounts = ConcurrentHashMap<Long, Account>()
    val uploads = CopyOnWriteArrayList<Upload>()
    val events = CopyOnWriteArrayList<Map<String, String>>()
    /** Store purchases; the transaction id is [Order.id]. */
    val purchases = CopyOnWriteArrayList<Order>()
    val internalOrders = CopyOnWriteArrayList<Order>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { ex ->
            val reply = runCatching { route(Request(ex)) }.getOrElse { error(500, 500, it.toString()) }
            val bytes = reply.body?.let { (it as? String ?: gson.toJson(it)).toByteArray() }
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (bytes == null) 204 else reply.status, bytes?.size?.toLong() ?: -1)
            bytes?.let { ex.responseBody.write(it) }
            ex.close()
        }
    }

    val url get() = "http://127.0.0.1:${server.address.port}"

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** Adds a portal account that signs in with a password; returns its id. */
    fun addUser(username: String, password: String) =
        newAccount(username, true).also { users[username] = password to it }.id

    /** Issues a one-time flash token for an account, as the portal does. */
    fun flashToken(accountId: Long) =
        UUID.randomUUID().toString().also { flashTokens[it] = accounts.getValue(accountId) }

    fun addItem(packageName: String, name: String, price: Long, currency: String) {
        items.getOrPut(packageName) { CopyOnWriteArrayList() } +=
            mapOf("name" to name, "price" to price, "currency" to currency)
    }

    /** The e-mail a social network tells for its token; a password account of that user name owns it. */
    fun socialEmail(provider: String, token: String, email: String) {
        emails["$provider:$token"] = email
    }

    fun accountOf(accessToken: String) = session(accessToken)?.account

    private fun route(r: Request): Reply {
        if (r.sdkVersion == null) return error(400, 400, "SDK-Version header missing")
        val segments = r.path.trim('/').split('/')
        return when ("${r.method} ${r.path}") {
            "POST /api/auth/signin" -> signIn(if (r.type.startsWith("application/json")) json(r.body) else r.fields)
            "GET /flash/tokens" ->
                flashTokens.remove(r.query["token"])?.let { issue(it) } ?: error(401, 401, "Unknown flash token")
            "GET /api/auth/user_game" -> authorized(r) { accountInfo(it) }
            "DELETE /api/auth/user_game" -> authorized(r) { a ->
                a.deleted = true
                sessions.values.removeIf { it.account == a }
                NO_CONTENT
            }
            "DELETE /api/auth/user_game/unbind" -> authorized(r) { it.userGameId = null; NO_CONTENT }
            "DELETE /api/auth/logout" -> authorized(r) { sessions.remove(r.token); NO_CONTENT }
            "POST /api/mobile_log" -> upload(r)
            "POST /events" -> { events += r.fields; NO_CONTENT }
            "GET /items" -> Reply(200, mapOf("items" to (items[r.query["packageName"]] ?: emptyList())))
            "GET /transactions" -> purchases.find { it.fields["token"] == r.query["token"] }
                ?.let { Reply(200, mapOf("status" to it.status, "transaction_id" to it.id, "token" to r.query["token"])) }
                ?: error(404, 404, "Unknown purchase token")
            "POST /internal_order" -> authorized(r.fields["access_token"]) { order(internalOrders, it, r.fields) }
            "GET /geoip" -> Reply(200, gson.toJson(geoIp))
            else -> when {
                r.method == "GET" && segments.size == 2 && segments[0] == "internal_order" -> authorized(r) { a ->
                    internalOrders.find { it.id == segments[1].toLong() && it.accountId == a.id }
                        ?.let { Reply(200, mapOf("status" to it.status)) } ?: error(404, 404, "Unknown order")
                }
                r.method == "POST" && segments.size == 6 && segments[1] == "user_items" ->
                    authorized(r) { mobileCheck(it, segments) }
                r.method == "POST" && segments.size == 1 -> order(purchases, null, r.fields + ("provider" to segments[0]))
                r.method == "GET" && r.path.startsWith("/api/get/") -> file(r.path.removePrefix("/api/get/"))
                r.method == "GET" -> file(r.path.trim('/'))
                else -> error(404, 404, "No route for ${r.method} ${r.path}")
            }
        }
    }

    private fun signIn(p: Map<String, Any?>): Reply {
        val account = when (p["grant_type"]) {
            "password" -> users[p["username"]]?.takeIf { it.first == p["password"] }?.second
                ?: return error(401, WRONG_CREDENTIALS, "Wrong user name or password")
            "device" -> deviceAccount(p)
            "social" -> {
                val key = "${p["provider"]}:${p["token"]}"
                if (socials[key] == null && emails[key]?.let { users.containsKey(it) } == true) return error(409, EMAIL_BUSIED, "E-mail belongs to another account")
                if (p["is_binding"] != true) {
                    socials.getOrPut(key) { newAccount(p["provider"] as String, false).apply { social = true } }
                } else {
                    // binds the social account to this device's account unless another account has it
                    val device = deviceAccount(p)
                    if (device.userGameId == null) return error(409, ACCOUNT_NO_PROGRESS, "No progress to bind")
                    val bound = socials.putIfAbsent(key, device)
                    if (bound != null && bound != device) return if (bound.social) error(409, ACCOUNT_HAS_PROGRESS, "The social account has its own progress")
                        else error(409, ACCOUNT_HAS_BIND, "Bound to another account")
                    device
                }
            }
            else -> return error(400, 400, "Unknown grant_type ${p["grant_type"]}")
        }
        if (account.deleted) return error(403, ACCOUNT_DELETED, "Account deleted")
        if (account.banned) return error(403, ACCOUNT_BAN, "Account banned")
        return issue(account)
    }

    private fun deviceAccount(p: Map<String, Any?>) =
        devices.getOrPut(p["device_id"] as String) { newAccount("Guest", false) }

    private fun issue(account: Account): Reply {
        if (account.userGameId == null) account.userGameId = ids.incrementAndGet()
        val token = UUID.randomUUID().toString()
        val expires = System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000
        sessions[token] = Session(account, expires)
        return Reply(200, mapOf("token_type" to "Bearer", "access_token" to token, "expires" to expires,
            "expires_in" to TOKEN_LIFETIME_SECONDS))
    }

    private fun accountInfo(a: Account): Reply {
        val userGameId = a.userGameId ?: return error(404, 404, "No character in this game")
        return Reply(200, mapOf("id" to a.id, "user_game_id" to userGameId, "portal_id" to (if (a.portal) a.id else 0),
            "mobile_id" to (if (a.portal) 0 else a.id), "display_name" to a.name))
    }

    private fun upload(r: Request): Reply {
        val parts = multipart(r)
        val (fileName, text) = parts["file"] ?: return error(400, 400, "No file part")
        val deviceId = parts["device_id"]?.second
        val account = r.token?.let { session(it)?.account ?: return error(401, 401, "Invalid token") }
        if (account == null && deviceId == null) return error(400, 400, "Neither token nor device_id")
        uploads += Upload(account?.id, deviceId, fileName ?: "", text)
        return NO_CONTENT
    }

    /** Records a store purchase (no account) or an internal order of [account]. */
    private fun order(list: MutableList<Order>, account: Account?, fields: Map<String, String>): Reply {
        val order = Order(ids.incrementAndGet(), account?.id, UUID.randomUUID().toString(), fields)
        list += order
        return Reply(200, if (account == null) mapOf("transaction_id" to order.id, "status" to order.status)
            else mapOf("payment_token" to order.paymentToken, "id" to order.id))
    }

    /** `api/user_items/{userGameId}/{project}/{item}/transaction`: the user's latest internal order of the item. */
    private fun mobileCheck(a: Account, segments: List<String>): Reply {
        if (a.userGameId.toString() != segments[2]) return error(403, 403, "Not this user's items")
        val order = internalOrders.lastOrNull { it.accountId == a.id && it.fields["productId"] == segments[4] }
            ?: return error(404, 404, "No order for ${segments[4]}")
        return Reply(200, mapOf("status" to order.status, "transaction_id" to order.id, "token" to order.paymentToken))
    }

    private fun file(name: String): Reply {
        val file = File(files, name)
        if (!file.isFile || !file.canonicalPath.startsWith(files.canonicalPath)) return error(404, 404, "No file $name")
        return Reply(200, file.readText().ifEmpty { null })
    }

    private fun session(token: String) =
        sessions[token]?.takeIf { it.expires > System.currentTimeMillis() && !it.account.deleted }

    private fun authorized(r: Request, block: (Account) -> Reply) = authorized(r.token, block)

    private fun authorized(token: String?, block: (Account) -> Reply) =
        token?.let { session(it) }?.let { block(it.account) } ?: error(401, 401, "Invalid or expired token")

    private fun newAccount(name: String, portal: Boolean) =
        Account(ids.incrementAndGet(), name, portal).also { accounts[it.id] = it }

    private fun error(status: Int, code: Int, message: String) =
        Reply(status, mapOf("error_code" to code, "error_message" to message))

    @Suppress("UNCHECKED_CAST")
    private fun json(body: ByteArray) = gson.fromJson(String(body), Map::class.java) as Map<String, Any?>

    /** Parts of a multipart/form-data body: name to (file name, text). */
    private fun multipart(r: Request): Map<String, Pair<String?, String>> {
        val boundary = "--" + r.type.substringAfter("boundary=")
        return String(r.body, Charsets.ISO_8859_1).split(boundary).drop(1).dropLast(1).associate { part ->
            val head = part.substringBefore("\r\n\r\n")
            val text = String(part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
            Regex(" name=\"([^\"]*)\"").find(head)!!.groupValues[1] to
                (Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) to text)
        }
    }

    companion object {
        const val WRONG_CREDENTIALS = 1001
        const val ACCOUNT_HAS_BIND = 1100
        const val ACCOUNT_DELETED = 20841
        const val ACCOUNT_BAN = 20840
        const val EMAIL_BUSIED = 2002111
        const val ACCOUNT_HAS_PROGRESS = 2002112
        const val ACCOUNT_NO_PROGRESS = 2002113
        const val TOKEN_LIFETIME_SECONDS = 3600L

        private val NO_CONTENT = Reply(204, null)

        private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }

        private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")
    }
}
