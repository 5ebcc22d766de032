/*
 * Tries gwErrorReason, then paymentMethodErrorReason, then reason, and returns the first present
 * key's text, else null.
 */
package app.payment.response

import com.google.gson.JsonObject

class GatewayErrorReason(
    val payload: JsonObject,
) : () -> String? {
    override fun invoke(): String? = payload.get("gwErrorReason")?.asString
        ?: payload.get("paymentMethodErrorReason")?.asString
        ?: payload.get("reason")?.asString
}
