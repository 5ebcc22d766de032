/*
 * Returns the "threeDReason" field as text, or null when the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class ThreeDReason(
    val payload: JsonObject,
) : () -> String? {
    override fun invoke(): String? = payload.get("threeDReason")?.asString
}
