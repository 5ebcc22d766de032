/*
 * Returns last4Digits as a string, or null when the object or key is missing.
 */
package app.payment.response

import com.google.gson.JsonObject

class Last4DigitsLambda(val json: JsonObject?) : () -> String? {
    override fun invoke(): String? = json?.get("last4Digits")?.asString
}
