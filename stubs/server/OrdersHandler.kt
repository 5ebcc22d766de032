// Stand-in for the app's API server: the orders of the signed-in user (OrderApi), made from the tickets that each booking left under its order id.
package server

import server.ApiServer.Companion.fail

/** An order's price is its tickets' sessions' price times their count; the seed knows no taxes, so there is no tax base. */
class OrdersHandler(private val server: ApiServer) {
    init {
        server.route("GET", "api/4.2/orders/{order_id}/") { call ->
            val user = call.user()
            val tickets = server.list("tickets").filter { it["order_id"] == call.long("order_id") && it["user_id"] == user["id"] }
            if (tickets.isEmpty()) fail(404, "Order not found")
            val lines = tickets.map { ticket ->
                val (session, plan) = server.plans.session(ticket["session_id"])
                Triple(ticket, session, plan)
            }
            val currency = lines.first().third["currency"]
            val total = lines.sumOf { (ticket, _, plan) -> (plan["price"] as Number).toDouble() * (ticket["num_tickets"] as Long) }
            mapOf(
                "id" to call.long("order_id"),
                "financed_payment_breakdown" to null,
                "plan_name" to lines.first().third["name"],
                "price_breakdown_items" to lines.map { (ticket, _, plan) ->
                    price("ticket_price", "${ticket["num_tickets"]} x ${plan["name"]}", (plan["price"] as Number).toDouble() * (ticket["num_tickets"] as Long), currency)
                },
                "price_breakdown_items_footer" to listOf(price("total_price", "Total", total, currency)),
                "tickets" to lines.map { (ticket, session, plan) ->
                    val amount = (plan["price"] as Number).toDouble() * (ticket["num_tickets"] as Long)
                    mapOf(
                        "id" to ticket["id"],
                        "codes" to (ticket["codes"] as List<*>).map { code ->
                            code as Map<*, *>
                            mapOf("id" to code["id"], "image" to (code["image"] ?: ""), "code" to code["code"])
                        },
                        "instructions" to "",
                        "is_transferable" to ticket["is_transferable"],
                        "price_breakdown_items" to listOf(price("ticket_price", "Tickets", amount, currency)),
                        "session_id" to session["id"],
                        // The session as the order shows it to a reader: its day and time where it takes place.
                        "session_label" to java.time.OffsetDateTime.parse(session["starts_at_iso"] as String)
                            .format(java.time.format.DateTimeFormatter.ofPattern("EEE, MMM d, yyyy, HH:mm", java.util.Locale.ENGLISH)),
                        "ticket_number" to ticket["num_tickets"],
                        "total_price" to mapOf("amount" to amount, "currency" to currency),
                    )
                },
                "tax_items" to emptyList<Any>(),
                "total_price_tax_base" to null,
            )
        }
    }

    private fun price(type: String, label: String, amount: Double, currency: Any?) = mapOf(
        "schema_type" to "price", "type" to type, "label" to label, "description" to null,
        "price" to mapOf("amount" to amount, "currency" to currency),
    )
}
