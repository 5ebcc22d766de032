/*
 * Tries gwExtendedErrorCode, then gwErrorCode, then paymentMethodErrorCode, then errCode, and
 * returns null only when all four keys are absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class ErrorCodeValueExtractor(private val json: JsonObject): () -> Int? {
    override fun invoke(): Int? = json["gwExtendedErrorCode"]?.asInt
        ?: json["gwErrorCode"]?.asInt
        ?: json["paymentMethodErrorCode"]?.asInt
        ?: json["errCode"]?.asInt
}
