/*
 * Reads "isDirect" through Gson's asBoolean; a null payload or a missing key yields null.
 */
package app.payment.response

import com.google.gson.JsonObject

class IsDirect(
    val payload: JsonObject?,
) : () -> Boolean? {
    override fun invoke(): Boolean? = payload?.get("isDirect")?.asBoolean
}
