/*
 * Reads "merchantId" as a non-null string; if the key is absent, the call throws instead of
 * returning null.
 */
package app.payment.response

import com.google.gson.JsonObject

class MerchantIdExtractor(private val json: JsonObject): () -> String {
    override fun invoke(): String = json["merchantId"].asString
}
