/*
 * Reads "threeDReason" from a non-null object, or null when the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class ThreeDReasonValueExtractor(private val json: JsonObject): () -> String? {
    override fun invoke(): String? = json["threeDReason"]?.asString
}
