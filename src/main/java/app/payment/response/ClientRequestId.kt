/*
 * Reads the required "clientRequestId" as text; a missing key makes !! throw NullPointerException.
 */
package app.payment.response

import com.google.gson.JsonObject

class ClientRequestId(
    val payload: JsonObject,
) : () -> String {
    override fun invoke(): String = payload.get("clientRequestId")!!.asString
}
