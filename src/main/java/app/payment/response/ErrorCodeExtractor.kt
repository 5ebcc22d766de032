/*
 * Returns the first of four error-code keys that is present, checked in a fixed order. For
 * example, gwErrorCode 5 together with errCode 7 gives 5.
 */
package app.payment.response

import com.google.gson.JsonObject

class ErrorCodeExtractor(private val json: JsonObject): () -> Int? {
    override fun invoke(): Int? = json["gwExtendedErrorCode"]?.asInt
        ?: json["gwErrorCode"]?.asInt
        ?: json["paymentMethodErrorCode"]?.asInt
        ?: json["errCode"]?.asInt
}
