/*
 * Wraps a PaymentCallback for a payment frame step. Any failure from the frame is replaced by
 * INTERNAL_ERROR with a raw result built from requestJson, and the incoming code and description
 * are ignored. On success the frame response is mapped with PaymentFrameMapper and handed to the
 * payment callback obtained from AnalyticsEvents, not to the wrapped callback.
 */
package app.threeds

import com.google.gson.JsonObject
import payment.frame.PaymentFrameMapper
import payment.model.PaymentCallback

class ThreeD1PaymentCallback(
    private val requestJson: JsonObject,
    private val callback: PaymentCallback<JsonObject>,
) : PaymentCallback<JsonObject> {

    override fun onFailure(
        result: String,
        errorCode: Int?,
        errorDescription: String?,
        rawResult: Map<String, Any?>?,
    ) {
        AnalyticsEvents.debugBuilder()?.append("handleClientPaymentResponse.threeD1PaymentFrame.onFailure, ")
        val errorType = ThreeDsErrorType.INTERNAL_ERROR
        callback.onFailure("ERROR", errorType.code(), errorType.description(), AnalyticsEvents.toRawResult(requestJson))
    }

    override fun onSuccess(response: JsonObject) {
        AnalyticsEvents.debugBuilder()?.append("handleClientPaymentResponse.threeD1PaymentFrame.onSuccess, ")
        AnalyticsEvents.logFailure()
        response.toString()
        // requestJson must contain transactionId; otherwise reading it as a string fails.
        AnalyticsEvents.paymentCallback()?.onResult(
            PaymentFrameMapper(
                mapOf(
                    "ccTempToken" to AnalyticsEvents.ccTempToken(),
                    "transactionId" to requestJson["transactionId"].asString
                ),
                AnalyticsEvents.isCreatePayment(),
                false
            ).toOutput(response)
        )
    }
}
