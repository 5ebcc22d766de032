// Stand-in for the app's API server: the PayU, ProcessOut, Stripe, Braintree and PhonePe payments of a cart and the saved payment methods of each gateway (PaymentApiV2), Stripe's own confirmation of a Pix payment intent, and ProcessOut's own gateway configurations of the project; the user's authorisation at each provider is the provider's and stays undone unless ApiServer.pay is called.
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
            val payment = payment(call, "payu-", call.field("payment_method_type") ?: fail(400, "No payment method type"))
            mapOf("payment_id" to payment["transaction_id"])
        }
        server.route("POST", "api/4.2/payment/cart/{cart_id}/confirm-payment/payu/") { call ->
            val cart = server.unbookedCart(call, call.path["cart_id"])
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
            val invoice = payment(call, "iv_", call.field("payment_method_type") ?: fail(400, "No payment method type"))
            invoice["installments_count"] = call.field("installments_count")
            mapOf("invoice_id" to invoice["transaction_id"])
        }
        // ProcessOut's own API, which its SDK asks at the provider's host (DEBUG_PROCESSOUT_ENDPOINT sends it here):
        // the project's gateway configurations, one for each alternative method it takes.
        server.route("GET", "gateway-configurations") { _ ->
            val configurations = server.list("processout_gateway_configurations")
            mapOf("gateway_configurations" to configurations, "total_count" to configurations.size, "has_more" to false)
        }
        // Stripe: a payment intent for the cart, confirmed at the provider with its client secret and paid once the
        // provider accepts it (ApiServer.pay with the intent id); the cart is booked with the intent id.
        server.route("POST", "api/4.2/payment/cart/{cart_id}/payment-token/stripe/") { call ->
            val intent = payment(call, "pi_", call.field("payment_method_type") ?: fail(400, "No payment method type"))
            intent["client_secret"] = "${intent["transaction_id"]}_secret_${java.util.UUID.randomUUID()}"
            mapOf("payment_intent_id" to intent["transaction_id"], "client_secret" to intent["client_secret"], "expires_at" to null)
        }
        // Stripe's own API, which the app asks at its fixed host (DEBUG_STRIPE_ENDPOINT sends it here): confirming a Pix
        // payment intent with its client secret gives the Pix code to pay it with; the intent waits for that payment
        // (requires_action) until the provider takes it (ApiServer.pay with the intent id).
        server.route("POST", "v1/payment_intents/{payment_intent_id}/confirm") { call ->
            val intent = server.list("transactions").firstOrNull {
                it["transaction_id"] == call.path["payment_intent_id"] && it["client_secret"] == call.field("client_secret")
            }.orFail("Payment intent")
            if (call.field("payment_method_data[type]") != "pix") fail(400, "Only Pix intents are confirmed here")
            val amount = server.amount(server.find("carts", intent["cart_id"]).orFail("Cart"))
            val paid = intent["paid"] == true
            mapOf(
                "id" to intent["transaction_id"], "status" to if (paid) "succeeded" else "requires_action",
                "next_action" to if (paid) null else mapOf(
                    "type" to "pix_display_qr_code",
                    "pix_display_qr_code" to mapOf(
                        "data" to "pix:${intent["transaction_id"]}:${"%.2f".format(java.util.Locale.US, amount)}",
                        "expires_at" to System.currentTimeMillis() / 1000 + 15 * 60,
                        "hosted_instructions_url" to null, "image_url_png" to null, "image_url_svg" to null,
                    ),
                ),
            )
        }
        // Braintree: a client token for the provider's drop-in, which gives the nonce that books the cart; the gateway's
        // settings say whether the address is checked (AVS).
        server.route("POST", "api/4.2/payment/cart/{cart_id}/payment-token/braintree/") { call ->
            server.unbookedCart(call, call.path["cart_id"])
            mapOf("token" to java.util.UUID.randomUUID().toString(), "avs_enabled" to (server.find("payment_gateways", "braintree")?.get("avs_enabled") == true))
        }
        // A saved Braintree method is charged through a nonce made for it, paid once the provider takes it (ApiServer.pay).
        server.route("POST", "api/4.2/payment/payment-gateways/{payment_gateway}/payment-methods/{payment_method_id}/prepare/") { call ->
            savedMethods(call, call.path["payment_gateway"]).firstOrNull { it["id"] == call.path["payment_method_id"] }
                ?: fail(400, "The payment method is not saved for ${call.path["payment_gateway"]}")
            val nonce = server.payment(mapOf("id" to null), "nonce-", "card")
            nonce["currency"] = call.field("currency") ?: fail(400, "No currency")
            nonce["payment_method_id"] = call.path["payment_method_id"]
            mapOf("nonce" to nonce["transaction_id"])
        }
        // PhonePe: the provider's page where the user pays the cart; the payment is unpaid until the provider takes it (ApiServer.pay).
        server.route("POST", "api/4.2/payment/cart/{cart_id}/payment-token/phonepe/") { call ->
            val payment = payment(call, "pp-", call.field("payment_method_type") ?: fail(400, "No payment method type"))
            mapOf("redirect_url" to "${server.baseUrl()}phonepe/pay/${payment["transaction_id"]}")
        }
        server.route("POST", "api/4.3/payment/payment-gateways/{payment_gateway_id}/payment-methods/{payment_method_id}/attach/") { call ->
            val gateway = call.path["payment_gateway_id"]
            val cart = server.unbookedCart(call, call.field("cart_id"))
            savedMethods(call, gateway).firstOrNull { it["id"] == call.path["payment_method_id"] }
                ?: saveNewStripeCard(call, gateway)
                ?: fail(400, "The payment method is not saved for $gateway")
            val payment = server.payment(cart, if (gateway == "processout") "iv_" else "tx-", "card")
            payment["payment_method_id"] = call.path["payment_method_id"]
            mapOf("token" to payment["transaction_id"])
        }
        server.route("GET", "api/4.3/payment/payment-gateways/{payment_gateway}/payment-methods/") { call ->
            savedMethods(call, call.path["payment_gateway"]).map {
                mapOf(
                    "type" to it["type"], "token" to it["id"], "assets" to null,
                    "payment_method_info" to mapOf("id" to it["id"], "brand" to it["brand"], "last_four" to it["last4"], "bin" to null, "email" to it["email"], "payer_id" to it["payer_id"]),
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

    /** A card just made at Stripe (the provider's createPaymentMethod) that attaching saves for the user; null for any other. */
    private fun saveNewStripeCard(call: ApiServer.Call, gateway: String?): Map<*, *>? {
        val method = com.stripe.android.Stripe.createdMethods[call.path["payment_method_id"]]?.takeIf { gateway == "stripe" } ?: return null
        @Suppress("UNCHECKED_CAST")
        val saved = call.user().getOrPut("payment_methods") { mutableListOf<Any?>() } as MutableList<Any?>
        return mutableMapOf<String, Any?>(
            "id" to method.id, "type" to "card", "gateway" to gateway, "brand" to method.card?.brand?.name?.lowercase(), "last4" to method.card?.last4,
        ).also { saved += it }
    }

    /** A new unpaid payment of the caller's unbooked cart of the path. */
    private fun payment(call: ApiServer.Call, prefix: String, paymentMethodType: Any?) =
        server.payment(server.unbookedCart(call, call.path["cart_id"]), prefix, paymentMethodType)
}
