/*
 * Returns the text of the first key present among errorDescription, gwErrorReason,
 * paymentMethodErrorReason and reason; if none exists, null.
 */
package app.payment.response

import com.google.gson.JsonObject

class ErrorDescription(
    val payload: JsonObject,
) : () -> String? {
    override fun invoke(): String? = payload.get("errorDescription")?.asString
        ?: payload.get("gwErrorReason")?.asString
        ?: payload.get("paymentMethodErrorReason")?.asString
        ?: payload.get("reason")?.asString
}
