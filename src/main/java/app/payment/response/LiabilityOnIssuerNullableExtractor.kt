/*
 * Reads "isLiabilityOnIssuer" as a Boolean and accepts a null object; a null object or a missing
 * key gives null.
 */
package app.payment.response

import com.google.gson.JsonObject

class LiabilityOnIssuerNullableExtractor(private val json: JsonObject?): () -> Boolean? {
    override fun invoke(): Boolean? = json?.get("isLiabilityOnIssuer")?.asBoolean
}
