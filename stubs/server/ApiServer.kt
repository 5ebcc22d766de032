// Stand-in for the app's API server (its backend can't be had here): an HTTP server on loopback, built on the JDK's com.sun.net.httpserver, that serves the endpoints of the Retrofit services in the build from state kept in memory, seeded from seed.json beside this file.
package server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

/**
 * Each handler registers the routes of one API family. Every answer is computed from the request
 * and [db]; requests are served one at a time, so a change is seen by the next call.
 * Sign-in and payment go through outside providers, which are not rebuilt: [signIn] and [pay]
 * are the calls a test makes in their place. A request acts as the user of its access token when
 * this server issued it, else as the user signed in last (none until [signIn] is called).
 */
class ApiServer(seed: File = File(System.getProperty("basedir") ?: ".", "stubs/server/seed.json")) {
    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    @Suppress("UNCHECKED_CAST")
    val db = normalize(json.fromJson(seed.readText())) as MutableMap<String, Any?>
    private val web = HttpServer.create()
    private val routes = mutableListOf<Route>()
    private var nextId = 9000L

    /** Access and refresh tokens of the signed-in users, each to its user id. */
    private val accessTokens = mutableMapOf<String, Long>()
    private val refreshTokens = mutableMapOf<String, Long>()
    private var signedIn: Long? = null
    private var payNext = false

    /** The events the tracker posted, in order. */
    val events = mutableListOf<Map<String, Any?>>()

    val plans: PlansHandler

    init {
        CitiesHandler(this)
        FiltersHandler(this)
        plans = PlansHandler(this)
        SearchHandler(this)
        PaymentHandler(this)
        CheckoutHandler(this)
        TicketsHandler(this)
        UsersHandler(this)
        AccountHandler(this)
        PlanPageHandler(this)
        // Before LoginHandler: its api/4.2/login/{login_type}/ would take the one-time path too.
        OneTimeLoginHandler(this)
        LoginHandler(this)
        OrdersHandler(this)
        WalletHandler(this)
        CartHandler(this)
        AccountRequestsHandler(this)
        ShopHandler(this)
        FeedHandler(this)
        RatingsHandler(this)
        OrderLinksHandler(this)
        ChatHandler(this)
    }

    /** Starts on a free port of the loopback interface and returns the base URL. */
    fun start(): String {
        web.bind(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        web.createContext("/") { exchange -> exchange.use { answer(it, dispatch(it)) } }
        web.start()
        return baseUrl()
    }

    fun baseUrl(): String = "http://127.0.0.1:${web.address.port}/"

    fun shutdown() = web.stop(0)

    /** Stands in for the outside sign-in of this device: returns an access token of the user, refreshed by [refreshToken]. */
    @Synchronized
    fun signIn(userId: Long, refreshToken: String = newToken()): String {
        signedIn = userId
        refreshTokens[refreshToken] = userId
        return newToken().also { accessTokens[it] = userId }
    }

    /** Stands in for the outside payment provider: marks the payment of a transaction as done. */
    @Synchronized
    fun pay(transactionId: String) {
        list("transactions").first { it["transaction_id"] == transactionId }["paid"] = true
    }

    /** Stands in for the outside payment provider: the next payment made is done as soon as it is made. */
    @Synchronized
    fun payNext() {
        payNext = true
    }

    @Synchronized
    fun refresh(refreshToken: String): String? =
        refreshTokens[refreshToken]?.let { user -> newToken().also { accessTokens[it] = user } }

    fun newId(): Long = ++nextId

    fun toJson(value: Any?): String = json.toJson(value)

    private fun newToken() = UUID.randomUUID().toString()

    @Suppress("UNCHECKED_CAST")
    fun list(name: String): MutableList<MutableMap<String, Any?>> =
        db.getOrPut(name) { mutableListOf<Any?>() } as MutableList<MutableMap<String, Any?>>

    /** The caller's cart that is not booked yet; a booked one can't be changed (409, as the booking routes answer). */
    fun unbookedCart(call: Call, id: Any?): MutableMap<String, Any?> {
        val cart = find("carts", id).orFail("Cart")
        if (cart["user_id"] != call.user()["id"]) fail(404, "Cart not found")
        if (cart["booked"] != null) fail(409, "The cart is already booked")
        return cart
    }

    /** A new unpaid payment of [cart], its id starting with the gateway's [prefix]; ApiServer.pay marks it paid. */
    fun payment(cart: Map<String, Any?>, prefix: String, paymentMethodType: Any?): MutableMap<String, Any?> = mutableMapOf<String, Any?>(
        "transaction_id" to "$prefix${newId()}", "cart_id" to cart["id"], "paid" to payNext.also { payNext = false }, "payment_method_type" to paymentMethodType,
    ).also { list("transactions") += it }

    /** The loyalty level that [points] reach. */
    fun level(points: Long) = list("loyalty_levels").last { (it["min"] as Long) <= points }

    /** What [cart] costs: its session's price (a shop's session is priced at its packs) times its tickets, less the discount applied to it. */
    fun amount(cart: Map<String, Any?>): Double =
        plans.session(cart["session_id"]).let { (session, plan) -> ((session["price"] ?: plan["price"]) as Number).toDouble() } * (cart["quantity"] as Long) -
            ((cart["discount"] as? Map<*, *>)?.get("amount") as? Double ?: 0.0)

    fun find(name: String, id: Any?): MutableMap<String, Any?>? =
        list(name).firstOrNull { (it["id"] ?: it["city_id"]).toString() == id.toString() }

    /** Registers a route: the path as the interfaces write it, with {name} for each path value. */
    fun route(method: String, path: String, handle: (Call) -> Any?) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val pattern = "/" + path.trimStart('/').split(Regex("\\{\\w+}")).joinToString("([^/]+)") { Regex.escape(it) }
        routes += Route(method, Regex(pattern), names, handle)
    }

    /** The oldest app version (X-Client-Version) served; an older one is told to update (412), as the backend does. */
    var minimumClientVersion: String? = null

    private fun isOlder(version: String?, minimum: String): Boolean {
        val parts = version.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        val least = minimum.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(parts.size, least.size)) {
            val diff = parts.getOrElse(i) { 0 } - least.getOrElse(i) { 0 }
            if (diff != 0) return diff < 0
        }
        return false
    }

    @Synchronized
    private fun dispatch(exchange: HttpExchange): Reply {
        val minimum = minimumClientVersion
        if (minimum != null && isOlder(exchange.requestHeaders.getFirst("X-Client-Version"), minimum))
            return Reply(412, mapOf("status_code" to 412, "msg" to "Version $minimum or later is needed."))
        val path = exchange.requestURI.rawPath
        val route = routes.firstOrNull { it.method == exchange.requestMethod && it.pattern.matches(path) }
            ?: return Reply.error(404, "Not found")
        val values = route.pattern.matchEntire(path)!!.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
        fun form(text: String?) = text.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
        val query = form(exchange.requestURI.rawQuery)
        val text = exchange.requestBody.readBytes().decodeToString()
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        // A form's fields (Stripe's API takes forms) are read as a JSON body's.
        val body = if (text.isBlank()) null else if ("json" in type) normalize(json.fromJson(text)) else if ("form-urlencoded" in type) form(text) else null
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val call = Call(route.names.zip(values).toMap(), query, body, accessTokens[token] ?: signedIn, this)
        return try {
            route.handle(call).let { it as? Reply ?: Reply.ok(it) }
        } catch (e: Failure) {
            Reply.error(e.code, e.message!!)
        } catch (e: RuntimeException) {
            Reply.error(400, e.message ?: "Bad request")
        }
    }

    private fun answer(exchange: HttpExchange, reply: Reply) {
        val page = reply.body as? Page
        val bytes = (page?.html ?: json.toJson(reply.body)).encodeToByteArray()
        exchange.responseHeaders.set("Content-Type", if (page != null) "text/html; charset=utf-8" else "application/json")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Seed numbers come as doubles: whole ones become longs, maps and lists become mutable. */
    private fun normalize(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to normalize(it.value) }
        is List<*> -> value.mapTo(mutableListOf()) { normalize(it) }
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
        else -> value
    }

    class Route(val method: String, val pattern: Regex, val names: List<String>, val handle: (Call) -> Any?)

    /** One request: its path values, query, JSON body and the signed-in user that sent it. */
    class Call(
        val path: Map<String, String>,
        val query: Map<String, String?>,
        val body: Any?,
        val userId: Long?,
        val server: ApiServer,
    ) {
        @Suppress("UNCHECKED_CAST")
        fun field(name: String): Any? = (body as? Map<String, Any?>)?.get(name)

        fun long(name: String): Long = path.getValue(name).toLong()

        /** The signed-in user; without one the answer is 401, which makes the app refresh its token. */
        fun user(): MutableMap<String, Any?> = server.find("users", userId) ?: fail(401, "Not signed in")

        /** The user of the path's user_id, who must be the one signed in. */
        fun me(): MutableMap<String, Any?> = user().also { if (it["id"] != long("user_id")) fail(403, "This is another user") }
    }

    /** A web page of this server's own, which the app opens in its web view; it is answered as HTML. */
    class Page(val html: String)

    /** Ends a request with this status and message (in the API's error body). */
    class Failure(val code: Int, message: String) : RuntimeException(message)

    class Reply(val code: Int, val body: Any?) {
        companion object {
            fun ok(body: Any?) = Reply(200, body)
            fun error(code: Int, message: String) = Reply(code, mapOf("status_code" to code, "user_error" to message))
        }
    }

    companion object {
        /** An empty JSON object, for calls that answer with no data. */
        val EMPTY = emptyMap<String, Any?>()

        fun fail(code: Int, message: String): Nothing = throw Failure(code, message)

        fun <T> T?.orFail(what: String): T = this ?: fail(404, "$what not found")

        /** [instant] as the API writes a time: to the second, in UTC, with its offset written out (the app reads "+00:00", not "Z"). */
        fun iso(instant: java.time.Instant = java.time.Instant.now()): String =
            instant.atOffset(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"))

        /** The page [page] of [items], pages counted from [first], as the paginated responses of the API give it. */
        fun page(items: List<Any?>, page: Int, size: Int, first: Int = 1): Map<String, Any?> {
            val pages = maxOf(1, (items.size + size - 1) / size)
            val index = page - first
            return linkedMapOf(
                "next" to (page + 1).takeIf { index + 1 < pages },
                "previous" to (page - 1).takeIf { index > 0 },
                "count" to items.size, "total" to items.size, "page" to page, "total_pages" to pages,
                "limit" to size, "offset" to index * size,
                "results" to items.drop(index * size).take(size),
            )
        }
    }
}
