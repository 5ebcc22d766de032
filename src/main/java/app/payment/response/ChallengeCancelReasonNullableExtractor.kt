/*
 * Reads "challengeCancelReason" as a string and accepts a null object; a null object or an absent
 * key gives null.
 */
package app.payment.response

import com.google.gson.JsonObject

class ChallengeCancelReasonNullableExtractor(private val json: JsonObject?): () -> String? {
    override fun invoke(): String? = json?.get("challengeCancelReason")?.asString
}
