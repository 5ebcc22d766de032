/*
 * Reads "cancelled" through Gson's asBoolean; an absent key yields null instead of false.
 */
package app.payment.response

import com.google.gson.JsonObject

class CancelledRaw(
    val payload: JsonObject,
) : () -> Boolean? {
    override fun invoke(): Boolean? = payload.get("cancelled")?.asBoolean
}
