/*
 * Chains two steps. When initPayment succeeds, the card's temporary token is stored and
 * AnalyticsEvents.startClientPayment runs with a nested ClientPaymentCallback. A failure of either
 * step becomes a BaseResponse for the caller's function. The busy flag is cleared as soon as
 * initPayment answers, before the client payment starts. The success flag given at construction is
 * copied unchanged into every failure response.
 */
package app.threeds

import com.google.gson.JsonObject
import payment.model.AuthRequest
import payment.model.BaseResponse
import payment.model.PaymentCallback

class InitPaymentCallback(
    private val request: AuthRequest,
    private val payload: JsonObject,
    private val function: (BaseResponse) -> Unit,
    private val success: Boolean
) : PaymentCallback<JsonObject> {

    /**
     * Handles the client-payment step. Only its failure reaches function. Success goes to
     * AnalyticsEvents.onClientPaymentSuccess, and function is not invoked from here.
     */
    private class ClientPaymentCallback(
        private val function: (BaseResponse) -> Unit,
        private val success: Boolean
    ) : PaymentCallback<JsonObject> {

        override fun onFailure(result: String, errorCode: Int?, errorDescription: String?, rawResult: Map<String, Any?>?) {
            logBuilder()?.append("authenticate3d.clientPayment.onFailure, ")
            function.invoke(
                BaseResponse.Builder.build(
                    success = success,
                    transactionStatus = result,
                    errCode = errorCode,
                    reason = errorDescription,
                    rawResult = rawResult
                )
            )
        }

        override fun onSuccess(result: JsonObject) {
            logBuilder()?.append("authenticate3d.clientPayment.onSuccess, ")
            AnalyticsEvents.onClientPaymentSuccess(result)
        }
    }

    override fun onFailure(result: String, errorCode: Int?, errorDescription: String?, rawResult: Map<String, Any?>?) {
        logBuilder()?.append("authenticate3d.initPayment.onFailure, ")
        AnalyticsEvents.setBusy(false)
        function.invoke(
            BaseResponse.Builder.build(
                success = success,
                transactionStatus = result,
                errCode = errorCode,
                reason = errorDescription,
                rawResult = rawResult
            )
        )
    }

    override fun onSuccess(result: JsonObject) {
        logBuilder()?.append("authenticate3d.initPayment.onSuccess, ")
        AnalyticsEvents.setBusy(false)

        // The token sits at paymentOption.card.ccTempToken. The safe casts turn a missing or
        // non-object level into null instead of an exception.
        val paymentOption = result["paymentOption"] as? JsonObject
        val card = paymentOption?.get("card") as? JsonObject
        val tempToken = card?.get("ccTempToken")

        AnalyticsEvents.setTempToken(tempToken?.asString)

        // The request, payload and init result go on together. function and success go to the
        // nested callback, so a client-payment failure still reaches the caller.
        AnalyticsEvents.startClientPayment(request, payload, result, ClientPaymentCallback(function, success))
    }
}
