/*
 * Reads "userPaymentOptionId" as a string and accepts a null object; a null object or an absent
 * key gives null.
 */
package app.payment.response

import com.google.gson.JsonObject

class UserPaymentOptionIdExtractor(private val json: JsonObject?): () -> String? {
    override fun invoke(): String? = json?.get("userPaymentOptionId")?.asString
}
