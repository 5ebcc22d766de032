/*
 * Returns "ccExpYear" as text; a null payload or a missing key yields null.
 */
package app.payment.response

import com.google.gson.JsonObject

class CardExpiryYearChecked(
    val payload: JsonObject?,
) : () -> String? {
    override fun invoke(): String? = payload?.get("ccExpYear")?.asString
}
