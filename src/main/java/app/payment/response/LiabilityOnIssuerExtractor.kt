/*
 * Reads "isLiabilityOnIssuer" as a Boolean, or null for a null object or an absent key.
 */
package app.payment.response

import com.google.gson.JsonObject

class LiabilityOnIssuerExtractor(private val json: JsonObject?): () -> Boolean? {
    override fun invoke(): Boolean? = json?.get("isLiabilityOnIssuer")?.asBoolean
}
