/*
 * Reads the required "amount" field as text; a missing key makes !! throw NullPointerException.
 */
package app.payment.response

import com.google.gson.JsonObject

class Amount(
    val payload: JsonObject,
) : () -> String {
    override fun invoke(): String = payload.get("amount")!!.asString
}
