/*
 * Reads the "cancelled" flag as a Boolean, or null when the key is missing.
 */
package app.payment.response

import com.google.gson.JsonObject

class CancelledFlagExtractor(private val json: JsonObject): () -> Boolean? {
    override fun invoke(): Boolean? = json["cancelled"]?.asBoolean
}
