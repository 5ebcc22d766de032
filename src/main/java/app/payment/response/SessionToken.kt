/*
 * Reads the required "sessionToken" as text; a missing key makes !! throw NullPointerException.
 */
package app.payment.response

import com.google.gson.JsonObject

class SessionToken(
    val payload: JsonObject,
) : () -> String {
    override fun invoke(): String = payload.get("sessionToken")!!.asString
}
