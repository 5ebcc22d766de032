/*
 * Returns challengePreferenceReason as a string, or null when the object or key is missing.
 */
package app.payment.response

import com.google.gson.JsonObject

class ChallengePreferenceReasonLambda(val json: JsonObject?) : () -> String? {
    override fun invoke(): String? = json?.get("challengePreferenceReason")?.asString
}
