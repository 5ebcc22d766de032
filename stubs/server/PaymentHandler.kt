// Stand-in for the app's API server: the PayU payments of a cart (PaymentApiV2); the user's authorisation at PayU is the provider's and stays undone unless ApiServer.pay is called.
package server

import java.net.URLEncoder
import server.ApiServer.Companion.fail
import server.ApiServer.Companion.orFail

/**
 * A PayU payment is created for a cart, then confirmed with a saved PayU card or a UPI address.
 * Unless it is already paid, PayU answers the confirmation with its authorisation page, which
 * sends the user back to the app's redirection URL.
 */
class PaymentHandler(private val server: ApiServer) {
    init {
        server.route("POST", "api/4.2/payment/cart/{cart_id}/payment-token/payu/") { call ->
            val cart = cart(call)
            val payment = mutableMapOf<String, Any?>(
                "transaction_id" to "payu-${server.newId()}", "cart_id" to cart["id"], "paid" to false,
                "payment_method_type" to (call.field("payment_method_type") ?: fail(400, "No payment method type")),
            )
            server.list("transactions") += payment
            mapOf("payment_id" to payment["transaction_id"])
        }
        server.route("POST", "api/4.2/payment/cart/{cart_id}/confirm-payment/payu/") { call ->
            val cart = cart(call)
            val payment = server.list("transactions").firstOrNull {
                it["transaction_id"] == call.field("payment_token_id") && it["cart_id"] == cart["id"]
            }.orFail("Payment")
            when (call.field("payment_method_type")) {
                "card" -> (call.user()["payment_methods"] as? List<*>).orEmpty().map { it as Map<*, *> }
                    .firstOrNull { it["gateway"] == "payu" && it["id"] == call.field("card_token") }
                    ?: fail(400, "The card is not saved for PayU")
                "upi" -> (call.field("vpa") as? String)?.takeIf { '@' in it } ?: fail(400, "The UPI address is not valid")
                else -> fail(400, "PayU does not take this payment method")
            }
            val back = call.field("redirection_url") as? String ?: fail(400, "No redirection URL")
            mapOf(
                "redirection_url" to if (payment["paid"] == true) null
                else "${server.baseUrl()}payu/authorize/${payment["transaction_id"]}?redirect=${URLEncoder.encode(back, "UTF-8")}",
            )
        }
    }

    /** The caller's cart that is not booked yet. */
    private fun cart(call: ApiServer.Call): MutableMap<String, Any?> {
        val cart = server.find("carts", call.path["cart_id"]).orFail("Cart")
        if (cart["user_id"] != call.user()["id"] || cart["booked"] != null) fail(404, "Cart not found")
        return cart
    }
}
