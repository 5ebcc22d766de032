/*
 * Returns "last4Digits" as text; a null payload or a missing key yields null.
 */
package app.payment.response

import com.google.gson.JsonObject

class Last4Digits(
    val payload: JsonObject?,
) : () -> String? {
    override fun invoke(): String? = payload?.get("last4Digits")?.asString
}
