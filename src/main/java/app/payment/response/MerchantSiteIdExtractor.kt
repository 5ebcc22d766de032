/*
 * Reads "merchantSiteId" as a non-null string; a missing key makes the call throw.
 */
package app.payment.response

import com.google.gson.JsonObject

class MerchantSiteIdExtractor(private val json: JsonObject): () -> String {
    override fun invoke(): String = json["merchantSiteId"].asString
}
