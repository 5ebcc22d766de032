// Stand-in for the app's API server: what a plan or a booked order leads to, its virtual wallet (DorraLioApi.getDorraLioIdByPlan, getDorraLioPreviewByOrder) and its booking questions with their answers (WeltaNiaApi.getWeltaNiaPerOrder, saveWeltaNiaAnswersPerOrder).
package server

import server.ApiServer.Companion.orFail

/**
 * A wallet's plan is its top-up plan (seed "virtual_wallets"); an order leads to the wallet of its tickets' plan.
 * An order's questions are its plan's per-order ones; the answers are those given on the cart it was
 * booked from, until the order's own answers replace them (a required question left blank is refused).
 */
class OrderLinksHandler(private val server: ApiServer) {
    init {
        server.route("GET", "api/4.3/plans/{planId}/virtual-wallet/") { call ->
            mapOf("virtual_wallet_id" to wallet(call, call.long("planId"))["id"])
        }
        server.route("GET", "api/4.3/orders/{orderId}/virtual-wallet-preview/") { call ->
            val ticket = server.list("tickets")
                .firstOrNull { it["order_id"] == call.long("orderId") && it["user_id"] == call.user()["id"] }.orFail("Order")
            val wallet = wallet(call, server.plans.session(ticket["session_id"]).second["id"])
            mapOf("virtual_wallet_preview" to wallet.filterKeys {
                it in setOf("id", "name", "expiration", "thumbnail", "code", "is_refundable", "medium")
            })
        }
        server.route("GET", "api/4.2/orders/{order_id}/booking_questions/") { call ->
            val tickets = tickets(call)
            val answers = tickets.first()["answers"] as? Map<*, *> ?: server.list("carts")
                .firstOrNull { (it["booked"] as? Map<*, *>)?.get("order_id") == call.long("order_id") }?.get("answers") as? Map<*, *>
            mapOf("per_order" to questions(tickets).map { it + ("answer" to answers?.get(it["question_id"])) })
        }
        server.route("PATCH", "api/4.2/orders/{order_id}/booking_questions/answers/") { call ->
            val tickets = tickets(call)
            val answers = checkedAnswers(call, questions(tickets))
            tickets.forEach { it["answers"] = answers }
            ApiServer.EMPTY
        }
    }

    private fun wallet(call: ApiServer.Call, planId: Any?) = server.list("virtual_wallets")
        .firstOrNull { it["user_id"] == call.user()["id"] && it["top_up_plan_id"] == planId }.orFail("Wallet")

    /** The caller's tickets of the order. */
    private fun tickets(call: ApiServer.Call) = server.list("tickets")
        .filter { it["order_id"] == call.long("order_id") && it["user_id"] == call.user()["id"] }
        .ifEmpty { null }.orFail("Order")

    private fun questions(tickets: List<Map<String, Any?>>) =
        (server.plans.session(tickets.first()["session_id"]).second["booking_questions"] as? List<*>).orEmpty()
            .map { it as Map<*, *> }.filter { it["frequency"] != "per_ticket" }
}
