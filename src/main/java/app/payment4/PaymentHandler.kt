/*
 * Runs a 3DS authorization for a stored payment method and maps the controller's response to a
 * PaymentResult. startPayment builds an AuthRequest from the intent's session token and
 * transaction id, the merchant ids, and the method's id as the payment option. It then hands the
 * request to ThreeDsController along with a callback. That callback turns the response status
 * string into Cancelled, Failure or Approved and passes the result to the caller's callback.
 */
package app.payment4

import android.app.Activity
import app.payment.result.PaymentResult
import app.threeds.ResultCallback
import app.threeds.ThreeDsController
import payment.model.AuthRequest
import payment.model.PaymentOption
import payment.model.PaymentResponse
import payment2.MerchantInfo
import payment2.JalvenexPaymentIntent
import payment2.JalvenexPaymentMethod.PaymentMethod2

class PaymentHandler {

    fun startPayment(
        activity: Activity,
        jalvenexPaymentMethod: PaymentMethod2,
        paymentIntent: JalvenexPaymentIntent,
        merchantInfo: MerchantInfo,
        currency: String,
        amount: String,
        callback: (PaymentResult) -> Unit
    ) {
        val sessionToken = paymentIntent.sessionToken
        val merchantSiteId = merchantInfo.merchantSiteId
        // The intent's transaction id serves as the client request id and is also stored later in
        // the approved method's authorization info.
        val clientRequestId = paymentIntent.transactionId
        val merchantId = merchantInfo.merchantId

        // The method's id is sent as the user payment option id.
        val userPaymentOptionId = jalvenexPaymentMethod.id

        ThreeDsController.start(
            activity = activity,
            requestParam = AuthRequest(
                sessionToken = sessionToken,
                merchantId = merchantId,
                merchantSiteId = merchantSiteId,
                currency = currency,
                amount = amount,
                paymentOption = PaymentOption(userPaymentOptionId),
                clientRequestId = clientRequestId
            ),
            resultCallback = object : ResultCallback<PaymentResponse> {
                override fun handle(response: PaymentResponse) {
                    // Status matching is exact and case-sensitive. ERROR and DECLINED both give
                    // Failure with the response's reason and errCode. Any other status, e.g.
                    // "PENDING", gives Failure with "Unknown response" and a null code.
                    val result = when (response.status) {
                        "CANCELLED" -> PaymentResult.Cancelled

                        "ERROR", "DECLINED" -> PaymentResult.Failure(
                            jalvenexPaymentMethod,
                            response.reason,
                            response.errCode
                        )

                        "APPROVED" -> {
                            // copy keeps every other field of the method and replaces only
                            // authorizationInfo. A missing externalTransactionId becomes an empty
                            // string.
                            val updatedPaymentMethod = jalvenexPaymentMethod.copy(
                                authorizationInfo = PaymentMethod2.AuthorizationInfo(
                                    transactionId = paymentIntent.transactionId,
                                    externalTransactionId = response.externalTransactionId ?: ""
                                )
                            )
                            PaymentResult.Approved(
                                paymentMethod = updatedPaymentMethod,
                            )
                        }

                        else -> PaymentResult.Failure(jalvenexPaymentMethod, "Unknown response", null)
                    }
                    // The caller's callback runs once for each response the controller hands to
                    // this handler.
                    callback.invoke(result)
                }
            }
        )
    }
}
