/*
 * Returns "dsTransID" as text; a null payload or a missing key yields null.
 */
package app.payment.response

import com.google.gson.JsonObject

class DsTransId(
    val payload: JsonObject?,
) : () -> String? {
    override fun invoke(): String? = payload?.get("dsTransID")?.asString
}
