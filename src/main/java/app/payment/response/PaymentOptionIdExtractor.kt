/*
 * Reads "userPaymentOptionId" as a string, or null when the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class PaymentOptionIdExtractor(private val json: JsonObject): () -> String? {
    override fun invoke(): String? = json["userPaymentOptionId"]?.asString
}
