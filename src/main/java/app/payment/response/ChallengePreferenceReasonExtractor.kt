/*
 * Reads "challengePreferenceReason" as a string, or null when the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class ChallengePreferenceReasonExtractor(private val json: JsonObject): () -> String? {
    override fun invoke(): String? = json["challengePreferenceReason"]?.asString
}
