/*
 * Returns threeDReasonId as a string, or null when the key is missing.
 */
package app.payment.response

import com.google.gson.JsonObject

class ThreeDReasonIdLambda(val json: JsonObject) : () -> String? {
    override fun invoke(): String? = json["threeDReasonId"]?.asString
}
