/*
 * Returns the "last4Digits" field as text, or null when the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class Last4DigitsRaw(
    val payload: JsonObject,
) : () -> String? {
    override fun invoke(): String? = payload.get("last4Digits")?.asString
}
