/*
 * Reads "userTokenId" as a non-null string; if the key is absent, the call throws.
 */
package app.payment.response

import com.google.gson.JsonObject

class UserTokenIdExtractor(private val json: JsonObject): () -> String {
    override fun invoke(): String = json["userTokenId"].asString
}
