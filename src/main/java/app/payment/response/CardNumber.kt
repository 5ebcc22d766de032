/*
 * Returns "ccCardNumber" as text; a null payload or a missing key yields null.
 */
package app.payment.response

import com.google.gson.JsonObject

class CardNumber(
    val payload: JsonObject?,
) : () -> String? {
    override fun invoke(): String? = payload?.get("ccCardNumber")?.asString
}
