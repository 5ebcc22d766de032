/*
 * Reads "isLiabilityOnIssuer" through Gson's asBoolean; an absent key yields null, not false.
 */
package app.payment.response

import com.google.gson.JsonObject

class LiabilityOnIssuer(
    val payload: JsonObject,
) : () -> Boolean? {
    override fun invoke(): Boolean? = payload.get("isLiabilityOnIssuer")?.asBoolean
}
