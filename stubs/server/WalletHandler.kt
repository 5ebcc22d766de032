// Stand-in for the app's API server: the signed-in user's virtual wallets (DorraLioApi), the one highlighted, and the redeeming of a wristband's code and control into one of them.
package server

import server.ApiServer.Companion.fail
import server.ApiServer.Companion.orFail

/**
 * A wallet (seed "virtual_wallets") belongs to one user; a wristband (seed "wristbands") is sold
 * with a code, a secret control and prepaid credit. Redeeming links the wristband to the wallet
 * once: the wallet becomes a bracelet wallet and its money grows by the wristband's credit, a top-up
 * among the wallet's transactions (newest first).
 */
class WalletHandler(private val server: ApiServer) {
    init {
        server.route("GET", "api/4.3/virtual-wallets/") { call ->
            val statuses = call.query["status"]?.split(",")?.filter { it.isNotEmpty() }
            val wallets = owned(call).filter { statuses == null || it["status"] in statuses }
            mapOf("results" to wallets.map(::preview))
        }
        // Before the wallet route, which would take "highlighted" for an id: the active wallet that expires first.
        server.route("GET", "api/4.3/virtual-wallets/highlighted/") { call ->
            val wallet = owned(call).filter { it["status"] == "active" }.minByOrNull { java.time.OffsetDateTime.parse(it["expiration"] as String) }
                .orFail("Highlighted wallet")
            val money = (wallet["balance"] as Map<*, *>)["money"] as Map<*, *>
            mapOf("title" to wallet["name"], "subtitle" to "${money["amount"]} ${money["currency"]}", "virtual_wallet_preview" to preview(wallet))
        }
        server.route("GET", "api/4.3/virtual-wallets/{wallet_id}/") { call -> wallet(call) }
        server.route("GET", "api/4.3/virtual-wallets/{wallet_id}/transactions/") { call ->
            val id = wallet(call)["id"]
            mapOf("results" to server.list("wallet_transactions").filter { it["wallet_id"] == id }.reversed())
        }
        // A wallet's refund (its "refund" record): whether it can be asked for, when it was, and the page that takes it,
        // a page of this server.
        server.route("GET", "api/4.3/virtual-wallets/{wallet_id}/refund-info/") { call ->
            refund(call).let { it + ("url" to server.baseUrl() + it["url"]) }
        }
        // The refund page's request (the page itself, a web page of the server, is not rebuilt): asked for once, while
        // the refund is open.
        server.route("POST", "wallets/{wallet_id}/refund/") { call ->
            val refund = refund(call)
            if (refund["status"] != "active") fail(409, "The refund is not open")
            if (refund["requested_at"] != null) fail(409, "The refund was already asked for")
            refund["requested_at"] = ApiServer.iso()
            refund
        }
        server.route("POST", "api/4.3/virtual-wallets/{wallet_id}/wristband-action/") { call ->
            val wallet = wallet(call)
            val code = call.field("wristband_code") as? String ?: fail(400, "wristband_code is required")
            val wristband = server.list("wristbands").firstOrNull { it["code"] == code }.orFail("Wristband")
            if (wristband["control"] != call.field("wristband_control")) fail(400, "Wrong wristband control")
            if (wristband["wallet_id"] != null) fail(409, "Wristband already redeemed")
            wristband["wallet_id"] = wallet["id"]
            wallet["medium"] = "bracelet"
            wallet["bracelet_code"] = code
            @Suppress("UNCHECKED_CAST")
            val money = (wallet["balance"] as MutableMap<String, Any?>)["money"] as MutableMap<String, Any?>
            val credit = (wristband["credit"] as Number).toDouble()
            money["amount"] = (money["amount"] as Number).toDouble() + credit
            server.list("wallet_transactions") += mutableMapOf(
                "wallet_id" to wallet["id"], "type" to "top_up", "name" to "Wristband $code",
                "balance" to mapOf("money" to mapOf("amount" to credit, "currency" to money["currency"]), "item" to null),
                "time" to java.time.OffsetDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME).replace("Z", "+00:00"),
            )
            // Without credit the wristband holds nothing to spend, so the app sends the user to top it up.
            mapOf(
                "top_up_plan_id" to wallet["top_up_plan_id"],
                "virtual_wallet_preview" to preview(wallet),
                "action" to if (credit > 0) "go_to_virtual_wallet" else "go_to_top_up_plan",
            )
        }
    }

    private fun owned(call: ApiServer.Call) = server.list("virtual_wallets").filter { it["user_id"] == call.user()["id"] }

    private fun wallet(call: ApiServer.Call) =
        owned(call).firstOrNull { it["id"] == call.path["wallet_id"] }.orFail("Wallet")

    @Suppress("UNCHECKED_CAST")
    private fun refund(call: ApiServer.Call) = (wallet(call)["refund"] as MutableMap<String, Any?>?).orFail("Refund")

    private fun preview(wallet: Map<String, Any?>) =
        wallet.filterKeys { it in setOf("id", "name", "expiration", "thumbnail", "code", "is_refundable", "medium") }
}
