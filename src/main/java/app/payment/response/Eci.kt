/*
 * Returns the "eci" field as text, or null when the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class Eci(
    val payload: JsonObject,
) : () -> String? {
    override fun invoke(): String? = payload.get("eci")?.asString
}
