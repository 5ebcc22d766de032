/*
 * Returns threeDReasonId like ThreeDReasonIdLambda, but also gives null for a null object.
 */
package app.payment.response

import com.google.gson.JsonObject

class ThreeDReasonIdCheckedLambda(val json: JsonObject?) : () -> String? {
    override fun invoke(): String? = json?.get("threeDReasonId")?.asString
}
