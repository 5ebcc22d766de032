/*
 * Wraps a PaymentCallback for a forced web challenge payment frame. A failure is reported as
 * INTERNAL_ERROR with a raw result built from requestJson; the incoming values appear only in the
 * messages passed to ThreeDsController.log. On success the response is mapped through
 * PaymentFrameMapper, with a final argument of true where ThreeD1PaymentCallback passes false. The
 * mapped result is delivered to the payment callback from AnalyticsEvents rather than to the
 * wrapped one.
 */
package app.threeds

import com.google.gson.Gson
import com.google.gson.JsonObject
import payment.frame.PaymentFrameMapper
import payment.model.PaymentCallback

class WebChallengeCallback(
    private val requestJson: JsonObject,
    private val callback: PaymentCallback<JsonObject>
) : PaymentCallback<JsonObject> {

    override fun onFailure(
        result: String,
        errorCode: Int?,
        errorDescription: String?,
        rawResult: Map<String, Any?>?
    ) {
        ThreeDsController.log("[MKMK] forceWebChallengePaymentFrame.onFailure.result = $result")
        ThreeDsController.log("[MKMK] forceWebChallengePaymentFrame.onFailure.errorCode = $errorCode")
        ThreeDsController.log("[MKMK] forceWebChallengePaymentFrame.onFailure.errorDescription = $errorDescription")
        ThreeDsController.log("[MKMK] forceWebChallengePaymentFrame.onFailure.rawResult = $rawResult")
        val errorType = ThreeDsErrorType.INTERNAL_ERROR
        callback.onFailure(
            "ERROR",
            errorType.code(),
            errorType.description(),
            AnalyticsEvents.toRawResult(requestJson)
        )
    }

    override fun onSuccess(response: JsonObject) {
        ThreeDsController.log("[MKMK] forceWebChallengePaymentFrame.onSuccess.response = $response")
        // requestJson must contain transactionId, or reading it as a string fails; ccTempToken
        // comes from AnalyticsEvents at the moment of success.
        val mappedResponseJson = PaymentFrameMapper(
            mapOf(
                "ccTempToken" to AnalyticsEvents.ccTempToken(),
                "transactionId" to requestJson["transactionId"].asString
            ),
            AnalyticsEvents.isCreatePayment(),
            true
        ).toOutput(response)
        ThreeDsController.log("[MKMK] forceWebChallengePaymentFrame.onSuccess.mappedResponseJson = ${Gson().toJson(mappedResponseJson)}")
        AnalyticsEvents.paymentCallback()?.onResult(mappedResponseJson)
    }
}
