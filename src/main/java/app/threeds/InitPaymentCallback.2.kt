/*
 * Turns the Retrofit reply to an init-payment request into a PaymentCallback outcome. onFailure
 * covers transport failures and reports INTERNAL_ERROR with no raw result. onResponse inspects the
 * parsed body and calls either onFailure, with codes read from the body, or onSuccess; a missing
 * body also falls back to INTERNAL_ERROR. The createPayment flag, fixed at construction, decides
 * whether an "ERROR" status alone counts as a failure.
 */
package app.threeds

import adapters.JsonObjectAdapter
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import payment.model.PaymentCallback

class InitPaymentCallback(
    private val createPayment: Boolean,
    private val callback: PaymentCallback<JsonObject>,
) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        AnalyticsEvents.debugBuilder()?.append("initPayment.onFailure, ")
        AnalyticsEvents.logFailure()
        t.toString()
        val errorType = ThreeDsErrorType.INTERNAL_ERROR
        callback.onFailure("ERROR", errorType.code(), errorType.description(), null)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        AnalyticsEvents.debugBuilder()?.append("initPayment.onResponse, ")
        response.body()?.let { body ->
            AnalyticsEvents.logFailure()
            body.toString()
            val status = body["status"]?.asString ?: "ERROR"
            // Failure when SafeEvaluator returns true for the body yet it has no transactionId,
            // or, outside create-payment, when status is "ERROR" or absent, since a missing status
            // defaults to "ERROR" above. For example, with createPayment true, status "ERROR" and
            // an evaluator result of false or null, the body still reaches onSuccess.
            if ((SafeEvaluator.evaluate(JsonObjectAdapter(body)) == true && body["transactionId"] == null) || (!createPayment && status == "ERROR")) {
                val errorCode = (body["gwExtendedErrorCode"]
                    ?: body["gwErrorCode"])?.asInt
                    ?: body["paymentMethodErrorCode"]?.asInt
                    ?: body["errCode"]?.asInt
                val description = body["gwErrorReason"]?.asString
                    ?: body["paymentMethodErrorReason"]?.asString
                    ?: body["reason"]?.asString
                val rawResult = response.body()?.let(AnalyticsEvents::toRawResult)
                callback.onFailure("ERROR", errorCode, description, rawResult)
            } else {
                callback.onSuccess(body)
            }
        } ?: run {
            // With a null body, the raw result comes from the error body.
            AnalyticsEvents.debugBuilder()?.append("initPayment.onResponse(body = null), ")
            AnalyticsEvents.logFailure()
            val errorType = ThreeDsErrorType.INTERNAL_ERROR
            callback.onFailure(
                "ERROR",
                errorType.code(),
                errorType.description(),
                response.errorBody()?.string()?.let { parseErrorBody(it) }?.let(AnalyticsEvents::toRawResult),
            )
        }
    }
}
