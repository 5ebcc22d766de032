/*
 * Reads the required "currency" field as text; a missing key makes !! throw NullPointerException.
 */
package app.payment.response

import com.google.gson.JsonObject

class Currency2(
    val payload: JsonObject,
) : () -> String {
    override fun invoke(): String = payload.get("currency")!!.asString
}
