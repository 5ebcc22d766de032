/*
 * Maps initPayment's reply for tokenization onto the caller's (result, error, details) function.
 * Success stores the card's temporary token and passes tokenizeSuccessResult(). Failure passes
 * PaymentError.INTERNAL_ERROR with a details map. In both cases the busy flag is cleared first.
 */
package app.threeds

import com.google.gson.JsonObject
import payment.model.PaymentCallback

class TokenizeCallback(private val function: (PaymentResult?, PaymentError?, Map<String, Any?>?) -> Unit) :
    PaymentCallback<JsonObject> {

    override fun onFailure(result: String, errorCode: Int?, errorDescription: String?, rawResult: Map<String, Any?>?) {
        logBuilder()?.append("tokenize.initPayment.onFailure, ")
        AnalyticsEvents.setBusy(false)

        // Nulls are replaced so the map holds no null values. For example, errorCode null and
        // rawResult null become 0 and an empty map.
        function.invoke(
            null,
            PaymentError.INTERNAL_ERROR,
            mapOf(
                "result" to result,
                "errorCode" to (errorCode ?: 0),
                "errorDescription" to (errorDescription ?: ""),
                "rawResult" to (rawResult ?: mapOf())
            )
        )
    }

    override fun onSuccess(result: JsonObject) {
        logBuilder()?.append("tokenize.initPayment.onSuccess, ")
        AnalyticsEvents.setBusy(false)

        // Missing levels of paymentOption.card.ccTempToken end as a null token rather than an
        // exception.
        val paymentOption = result["paymentOption"] as? JsonObject
        val card = paymentOption?.get("card") as? JsonObject
        val tempToken = card?.get("ccTempToken")?.asString

        AnalyticsEvents.setTempToken(tempToken)

        // On success no error or details are passed, only the result.
        function.invoke(tokenizeSuccessResult(), null, null)
    }
}
