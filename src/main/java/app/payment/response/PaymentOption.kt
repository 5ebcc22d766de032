/*
 * Returns the required nested "paymentOption" object; a missing key makes !! throw
 * NullPointerException.
 */
package app.payment.response

import com.google.gson.JsonObject

class PaymentOption(
    val payload: JsonObject,
) : () -> JsonObject {
    override fun invoke(): JsonObject = payload.get("paymentOption")!!.asJsonObject
}
