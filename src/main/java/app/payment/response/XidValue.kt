/*
 * Returns the "xid" field as text, or null when the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class XidValue(
    val payload: JsonObject,
) : () -> String? {
    override fun invoke(): String? = payload.get("xid")?.asString
}
