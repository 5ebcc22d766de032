/*
 * Returns isLiabilityOnIssuer as a Boolean, or null when the key is missing.
 */
package app.payment.response

import com.google.gson.JsonObject

class LiabilityOnIssuerLambda(val json: JsonObject) : () -> Boolean? {
    override fun invoke(): Boolean? = json["isLiabilityOnIssuer"]?.asBoolean
}
