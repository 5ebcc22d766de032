/*
 * Handles the outcome of a client authorize call. A result whose transactionStatus is ERROR is
 * reported to the listener as an error, using the first gateway code and reason found. Any other
 * status goes to ClientPayment.handleAuthorizeResponse with this handler's source, auth and
 * transaction data. A null result is reported as an internal error. Each call appends a trace to
 * ClientPayment's debug log when that log is set.
 */
package app.checkout.handlers

import app.threeds.ClientPayment
import app.threeds.ErrorCode
import com.google.gson.JsonObject
import payment.model.PaymentCallback

class AuthorizeErrorHandler(
    val sourceJson: JsonObject,
    val authJson: JsonObject,
    val transactionId: String,
    val isThreeDs: Boolean,
    val listener: PaymentCallback
) : (JsonObject?, Throwable?, HashMap<out Any?, Any?>?) -> Unit {
    override fun invoke(result: JsonObject?, error: Throwable?, extras: HashMap<out Any?, Any?>?) {
        ClientPayment.debugLog?.append("clientPayment.clientAuthorize3dOrClientPayment, ")
        if (result != null) {
            // A missing transactionStatus is treated as ERROR.
            when (result["transactionStatus"]?.asString ?: "ERROR") {
                "ERROR" -> {
                    // Fields are tried from the most specific gwExtendedErrorCode down to errCode;
                    // if none is present the code passed on is null.
                    val errorCode = result["gwExtendedErrorCode"]?.asInt
                        ?: result["gwErrorCode"]?.asInt
                        ?: result["paymentMethodErrorCode"]?.asInt
                        ?: result["errCode"]?.asInt
                    val errorReason = result["gwErrorReason"]?.asString
                        ?: result["paymentMethodErrorReason"]?.asString
                        ?: result["reason"]?.asString
                    // Extras given to this call take priority; otherwise they are built from the
                    // result JSON.
                    listener.onResult("ERROR", errorCode, errorReason, extras ?: ClientPayment.toExtras(result))
                }

                else -> ClientPayment.handleAuthorizeResponse(
                    sourceJson,
                    authJson,
                    result,
                    transactionId,
                    isThreeDs,
                    listener
                )
            }
        } else {
            ClientPayment.debugLog?.append("clientPayment.clientAuthorize3dOrClientPayment(error = $error), ")
            // The reason appends the throwable's localized message after a comma when there is
            // one, e.g. a message "timeout" gives the internal error message followed by ",
            // timeout". Extras are passed as given, even if null.
            listener.onResult(
                "ERROR",
                ErrorCode.INTERNAL_ERROR.code,
                "${ErrorCode.INTERNAL_ERROR.message}${error?.localizedMessage?.let { ", $it" }.orEmpty()}",
                extras
            )
        }
    }
}
