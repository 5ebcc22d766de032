/*
 * Returns the "bin" field as text, or null when that key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class Bin(
    val payload: JsonObject,
) : () -> String? {
    override fun invoke(): String? = payload.get("bin")?.asString
}
