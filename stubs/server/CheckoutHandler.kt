// Stand-in for the app's API server: payment tokens, booking of carts and their results (JalvenexApi, PaymentApi); the payment itself is the provider's and stays unpaid unless ApiServer.pay is called.
package server

import server.ApiServer.Companion.fail
import server.ApiServer.Companion.orFail

/** Booking a paid cart takes its tickets from the session, makes an order and a ticket, and adds loyalty points. */
class CheckoutHandler(private val server: ApiServer) {
    init {
        server.route("POST", "api/4.2/payment/cart/{cart_id}/payment-token/jalvenex/") { call ->
            val transaction = server.payment(server.unbookedCart(call, call.path["cart_id"]), "tx-", call.field("payment_method_type"))
            transaction["session_token"] = java.util.UUID.randomUUID().toString()
            transaction.filterKeys { it == "transaction_id" || it == "session_token" }
        }
        val book: (ApiServer.Call) -> Any? = { call ->
            val cart = server.unbookedCart(call, call.path["cart_id"])
            val (session, _) = server.plans.session(cart["session_id"])
            val quantity = (cart["quantity"] as Long).toInt()
            val amount = server.amount(cart)
            // A PayPal account saved at Braintree books by its token: the server charges it at the provider, a new payment
            // that is done only once the provider takes it (ApiServer.payNext).
            val charged = call.field("token")?.takeIf { call.path["payment_gateway"] == "braintree" }?.let { token ->
                val saved = (call.user()["payment_methods"] as? List<*>).orEmpty().map { it as Map<*, *> }
                    .firstOrNull { it["gateway"] == "braintree" && it["id"] == token } ?: fail(400, "The payment method is not saved for braintree")
                server.payment(cart, "bt-", saved["type"]).also { it["payment_method_id"] = token }["transaction_id"]
            }
            val paid = server.list("transactions").any {
                it["transaction_id"] == (call.field("transaction_id") ?: call.field("invoice_id") ?: call.field("payment_intent_id") ?: call.field("nonce") ?: charged) && it["cart_id"] in listOf(cart["id"], null) && it["paid"] == true
            }
            if (amount > 0 && !paid) fail(402, "The payment was not completed")
            if (server.plans.left(session) < quantity) fail(409, "There are not enough tickets left")
            session["sold"] = ((session["sold"] as? Long) ?: 0) + quantity
            val user = call.user()
            val ticket = mutableMapOf<String, Any?>(
                "id" to server.newId(), "user_id" to user["id"], "session_id" to session["id"], "num_tickets" to quantity.toLong(),
                "validated_count" to 0L, "is_exchangeable" to false, "is_transferable" to true, "order_id" to server.newId(),
                "codes" to emptyList<Any>(),
            )
            server.list("tickets") += ticket
            @Suppress("UNCHECKED_CAST")
            val discount = cart["discount"] as? Map<String, Any?>
            server.list("user_vouchers").firstOrNull { it["user_id"] == user["id"] && it["code"] == discount?.get("code") }
                ?.let { it["uses"] = ((it["uses"] as? Long) ?: 0) + 1 }
            val before = server.level(user["loyalty_points"] as Long)["name"]
            user["loyalty_points"] = (user["loyalty_points"] as Long) - ((discount?.get("points") as? Long) ?: 0) + amount.toLong()
            val after = server.level(user["loyalty_points"] as Long)["name"]
            mapOf(
                "discount_applied" to (discount?.get("amount") ?: 0.0), "ticket_id" to ticket["id"], "order_id" to ticket["order_id"], "loyalty" to null,
                "loyalty_points" to mapOf("level_icon" to "", "level_update" to if (after != before) after else "", "points" to amount.toLong()),
            ).also { cart["booked"] = it }
        }
        server.route("POST", "api/4.2/cart/{cart_id}/book/{payment_gateway}/", book)
        // A payment the provider tells the server of is booked by the server itself once taken: a Pix intent at Stripe, or a
        // PayU payment (PayU then sends the user back to the app).
        server.route("GET", "api/4.2/cart/{cart_id}/book-result/") { call ->
            val cart = server.find("carts", call.path["cart_id"])?.takeIf { it["user_id"] == call.user()["id"] }.orFail("Booking")
            val told = server.list("transactions").firstOrNull {
                it["cart_id"] == cart["id"] && it["paid"] == true && (it["payment_method_type"] == "pix" || it["transaction_id"].toString().startsWith("payu-"))
            }
            val gateway = if (told?.get("payment_method_type") == "pix") "stripe" else "payu"
            if (cart["booked"] == null && told != null) book(ApiServer.Call(call.path + ("payment_gateway" to gateway), emptyMap(), mapOf("transaction_id" to told["transaction_id"]), call.userId, server))
            cart["booked"].orFail("Booking")
        }
        server.route("POST", "api/4.2/payment/cart/{cart_id}/confirm-payment/{payment_gateway}/") { call ->
            val cart = server.unbookedCart(call, call.path["cart_id"])
            val paid = server.list("transactions").any {
                it["transaction_id"] == call.field("payment_token_id") && it["cart_id"] == cart["id"] && it["paid"] == true
            }
            if (!paid) fail(402, "The payment was not completed")
            ApiServer.EMPTY
        }
        server.route("POST", "api/4.3/payment/payment-gateways/{payment_gateway}/payment-tokens/{payment_token}/cancel/") { call ->
            call.user()
            if (!server.list("transactions").removeIf { it["transaction_id"] == call.path["payment_token"] && it["paid"] != true }) {
                fail(404, "Payment not found")
            }
            ApiServer.EMPTY
        }
        server.route("POST", "api/4.1/payment/payment-methods/delete/") { call ->
            call.user().remove("payment_methods")
            ApiServer.EMPTY
        }
        server.route("GET", "api/4.3/payment/carts/{cart_id}/installment-plans/") { call ->
            val cart = server.unbookedCart(call, call.path["cart_id"])
            val amount = server.amount(cart)
            listOf(1, 3, 6).map {
                mapOf("count" to it, "total_price" to amount, "fee" to 0.0, "total_fee" to 0.0, "price_per_interval" to amount / it,
                    "terms_and_conditions_url" to "${server.baseUrl()}legal/installments/", "effective_annual_rate" to null)
            }
        }
        // The methods of the cart's currency, each with its gateways' data, and the user's last saved method; a free cart pays by the free gateway.
        server.route("GET", "api/4.3/payment/payment-gateways-per-method/") { call ->
            val cart = server.find("carts", call.query["cart_id"])?.takeIf { it["user_id"] == call.user()["id"] }.orFail("Cart")
            val plan = server.plans.session(cart["session_id"]).second
            val amount = server.amount(cart)
            fun gateway(id: Any?) = mapOf("id" to id, "data" to (server.find("payment_gateways", id).orFail("Gateway") - "id").ifEmpty { null })
            val descriptors = if (amount == 0.0) listOf(mapOf("payment_method_type" to "card", "payment_gateways" to listOf(gateway("free"))))
            else server.list("payment_method_types").filter { plan["currency"] in it["currencies"] as List<*> }
                .map { mapOf("payment_method_type" to it["type"], "payment_gateways" to (it["gateways"] as List<*>).map(::gateway)) }
            val last = (call.user()["payment_methods"] as? List<*>)?.lastOrNull() as? Map<*, *>
            mapOf(
                "payment_method_types" to descriptors,
                "last_payment_method" to last?.let { mapOf("id" to it["id"], "payment_method" to it["type"], "payment_gateway" to it["gateway"]) },
            )
        }
    }
}
