// Stand-in for the app's API server: the PayU and ProcessOut payments of a cart and the saved payment methods of each gateway (PaymentApiV2); the user's authorisation at PayU and ProcessOut is the provider's and stays undone unless ApiServer.pay is called.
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
        // ProcessOut: an invoice for a new payment of the cart, or for a card the user saved there (attach); it is paid
        // once the provider authorizes it (ApiServer.pay), and the cart is booked with its id.
        server.route("POST", "api/4.2/payment/cart/{cart_id}/payment-token/processout/") { call ->
            val invoice = invoice(cart(call), call.field("payment_method_type") ?: fail(400, "No payment method type"))
            invoice["installments_count"] = call.field("installments_count")
            mapOf("invoice_id" to invoice["transaction_id"])
        }
        // Stripe: a payment intent for the cart, confirmed at the provider with its client secret and paid once the
        // provider accepts it (ApiServer.pay with the intent id); the cart is booked with the intent id.
        server.route("POST", "api/4.2/payment/cart/{cart_id}/payment-token/stripe/") { call ->
            val intent = mutableMapOf<String, Any?>(
                "transaction_id" to "pi_${server.newId()}", "cart_id" to cart(call)["id"], "paid" to false,
                "payment_method_type" to (call.field("payment_method_type") ?: fail(400, "No payment method type")),
            )
            intent["client_secret"] = "${intent["transaction_id"]}_secret_${java.util.UUID.randomUUID()}"
            server.list("transactions") += intent
            mapOf("payment_intent_id" to intent["transaction_id"], "client_secret" to intent["client_secret"], "expires_at" to null)
        }
        server.route("POST", "api/4.3/payment/payment-gateways/{payment_gateway_id}/payment-methods/{payment_method_id}/attach/") { call ->
            val gateway = call.path["payment_gateway_id"]
            val cart = server.find("carts", call.field("cart_id")).orFail("Cart")
            if (cart["user_id"] != call.user()["id"] || cart["booked"] != null) fail(404, "Cart not found")
            savedMethods(call, gateway).firstOrNull { it["id"] == call.path["payment_method_id"] }
                ?: fail(400, "The payment method is not saved for $gateway")
            val payment = if (gateway == "processout") invoice(cart, "card") else mutableMapOf<String, Any?>(
                "transaction_id" to "tx-${server.newId()}", "cart_id" to cart["id"], "paid" to false,
            ).also { server.list("transactions") += it }
            payment["payment_method_id"] = call.path["payment_method_id"]
            mapOf("token" to payment["transaction_id"])
        }
        server.route("GET", "api/4.3/payment/payment-gateways/{payment_gateway}/payment-methods/") { call ->
            savedMethods(call, call.path["payment_gateway"]).map {
                mapOf(
                    "type" to it["type"], "token" to it["id"], "assets" to null,
                    "payment_method_info" to mapOf("id" to it["id"], "brand" to it["brand"], "last_four" to it["last4"], "bin" to null),
                )
            }
        }
        server.route("POST", "api/4.3/payment/payment-gateways/{payment_gateway}/update-customer/") { call ->
            @Suppress("UNCHECKED_CAST")
            val customers = call.user().getOrPut("payment_customers") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
            customers[call.path.getValue("payment_gateway")] = call.body ?: fail(400, "No customer details")
            ApiServer.EMPTY
        }
    }

    /** The user's saved payment methods at [gateway]. */
    private fun savedMethods(call: ApiServer.Call, gateway: String?) =
        (call.user()["payment_methods"] as? List<*>).orEmpty().map { it as Map<*, *> }.filter { it["gateway"] == gateway }

    /** A new unpaid ProcessOut invoice for [cart]. */
    private fun invoice(cart: Map<String, Any?>, paymentMethodType: Any?): MutableMap<String, Any?> = mutableMapOf<String, Any?>(
        "transaction_id" to "iv_${server.newId()}", "cart_id" to cart["id"], "paid" to false, "payment_method_type" to paymentMethodType,
    ).also { server.list("transactions") += it }

    /** The caller's cart that is not booked yet. */
    private fun cart(call: ApiServer.Call): MutableMap<String, Any?> {
        val cart = server.find("carts", call.path["cart_id"]).orFail("Cart")
        if (cart["user_id"] != call.user()["id"] || cart["booked"] != null) fail(404, "Cart not found")
        return cart
    }
}
