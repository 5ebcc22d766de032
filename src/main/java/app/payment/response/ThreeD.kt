/*
 * Returns the nested "threeD" object; a null payload or a missing key yields null.
 */
package app.payment.response

import com.google.gson.JsonObject

class ThreeD(
    val payload: JsonObject?,
) : () -> JsonObject? {
    override fun invoke(): JsonObject? = payload?.get("threeD")?.asJsonObject
}
