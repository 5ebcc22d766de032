/*
 * Returns userPaymentOptionId as a string, or null when the key is missing.
 */
package app.payment.response

import com.google.gson.JsonObject

class UserPaymentOptionIdLambda(val json: JsonObject) : () -> String? {
    override fun invoke(): String? = json.get("userPaymentOptionId")?.asString
}
