/*
 * Listens for the outcome of a 3DS2 challenge and routes each outcome to the wrapped
 * PaymentCallback. Timeout, cancellation, runtime errors and protocol errors report a failure and
 * then close the challenge screen obtained from AnalyticsEvents. Completion instead starts a
 * follow-up request: in create-payment mode a new payment built from challengeRequest, otherwise a
 * verify3d call built from paymentResponse. Both follow-up requests carry transactionIdElement as
 * relatedTransactionId. The nested Verify3dCallback handles the verify3d reply and closes the
 * screen on either outcome.
 */
package app.threeds

import adapters.ChallengeCompletionAdapter
import challenge.ChallengeListener
import challenge.ChallengeResult
import challenge.ProtocolError
import challenge.RuntimeError
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import payment.frame.ActivityHelper
import payment.frame.VerifyFrameMapper
import payment.model.PaymentCallback

class ThreeDs2ChallengeHandler(
    private val callback: PaymentCallback<JsonObject>,
    private val requestJson: JsonObject,
    private val challengeRequest: JsonObject,
    private val transactionIdElement: JsonElement,
    private val paymentResponse: JsonObject,
) : ChallengeListener {

    override fun onTimedOut() {
        AnalyticsEvents.debugBuilder()?.append("handle3d2Challenge.doChallenge.timedout, ")
        val errorType = ThreeDsErrorType.TIMED_OUT
        // Timeout passes a null raw result, unlike the other failure paths here, which attach one
        // built from requestJson.
        callback.onFailure(
            "ERROR",
            errorType.code(),
            errorType.description(),
            null,
        )
        AnalyticsEvents.challengeScreen()?.close()
    }

    override fun onRuntimeError(error: RuntimeError?) {
        AnalyticsEvents.debugBuilder()?.append("handle3d2Challenge.doChallenge.runtimeError($error), ")
        // A RuntimeError supplies its own code and description, while a null error falls back to
        // INTERNAL_ERROR; either way the screen is closed afterwards.
        error?.let {
            callback.onFailure(
                "ERROR",
                it.errorCode.toInt(),
                it.description(),
                AnalyticsEvents.toRawResult(requestJson),
            )
        } ?: run {
            val errorType = ThreeDsErrorType.INTERNAL_ERROR
            callback.onFailure(
                "ERROR",
                errorType.code(),
                errorType.description(),
                AnalyticsEvents.toRawResult(requestJson),
            )
        }
        AnalyticsEvents.challengeScreen()?.close()
    }

    /**
     * No failure is reported and the screen is not closed here; in verify mode, Verify3dCallback
     * closes it once verify3d answers.
     */
    override fun onCompleted(result: ChallengeResult?) {
        AnalyticsEvents.debugBuilder()?.append("handle3d2Challenge.doChallenge.completed(isCreatePayment = ${AnalyticsEvents.isCreatePayment()}), ")
        if (AnalyticsEvents.isCreatePayment()) {
            val reqJsonObj = ActivityHelper().toOutput(challengeRequest)
            reqJsonObj.add("relatedTransactionId", transactionIdElement)
            AnalyticsEvents.createPayment(reqJsonObj, ChallengeCompletionAdapter(this))
        } else {
            val verify3dRequest = VerifyFrameMapper().toOutput(paymentResponse)
            verify3dRequest.add("relatedTransactionId", transactionIdElement)
            AnalyticsEvents.verify3d(verify3dRequest, Verify3dCallback(requestJson, callback))
        }
    }

    override fun onCancelled() {
        AnalyticsEvents.debugBuilder()?.append("handle3d2Challenge.doChallenge.cancelled, ")
        val errorType = ThreeDsErrorType.USER_CANCELLED
        callback.onFailure(
            "ERROR",
            errorType.code(),
            errorType.description(),
            AnalyticsEvents.toRawResult(requestJson),
        )
        AnalyticsEvents.challengeScreen()?.close()
    }

    override fun onProtocolError(error: ProtocolError?) {
        AnalyticsEvents.debugBuilder()?.append("handle3d2Challenge.doChallenge.protocolError($error), ")
        // With a non-null error, its errorMessage supplies the code and description; when there is
        // no errorMessage, PROTOCOL_ERROR is used instead.
        error?.let { protocolError ->
            protocolError.errorMessage?.let { detail ->
                callback.onFailure(
                    "ERROR",
                    detail.errorCode.toInt(),
                    detail.errorDescription(),
                    AnalyticsEvents.toRawResult(requestJson),
                )
            } ?: run {
                val errorType = ThreeDsErrorType.PROTOCOL_ERROR
                callback.onFailure(
                    "ERROR",
                    errorType.code(),
                    errorType.description(),
                    AnalyticsEvents.toRawResult(requestJson),
                )
            }
        }
        AnalyticsEvents.challengeScreen()?.close()
    }

    /**
     * Receives the verify3d reply after a completed challenge. Any failure is reported as
     * INTERNAL_ERROR with requestJson as the raw result, and the incoming code is discarded.
     * Success goes to AnalyticsEvents.onVerifiedResponse instead of the wrapped callback. Both
     * paths close the challenge screen.
     */
    class Verify3dCallback(
        private val requestJson: JsonObject,
        private val callback: PaymentCallback<JsonObject>,
    ) : PaymentCallback<JsonObject> {

        override fun onFailure(
            result: String,
            errorCode: Int?,
            errorDescription: String?,
            rawResult: Map<String, Any?>?,
        ) {
            AnalyticsEvents.debugBuilder()?.append("handle3d2Challenge.doChallenge.completed.verify3d.onFailure, ")
            val errorType = ThreeDsErrorType.INTERNAL_ERROR
            callback.onFailure(
                "ERROR",
                errorType.code(),
                errorType.description(),
                AnalyticsEvents.toRawResult(requestJson),
            )
            AnalyticsEvents.challengeScreen()?.close()
        }

        override fun onSuccess(response: JsonObject) {
            AnalyticsEvents.debugBuilder()?.append("handle3d2Challenge.doChallenge.completed.verify3d.onSuccess, ")
            AnalyticsEvents.onVerifiedResponse(response)
            AnalyticsEvents.challengeScreen()?.close()
        }
    }
}
