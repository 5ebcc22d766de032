// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// the client that the Google Pay calls go through. There is no Google Pay service here: it
// answers that the user cannot pay with Google Pay, a payment sheet comes back cancelled and card
// recognition fails as not available, unless a test's own call (readyNext, payNextSheet) says otherwise.
package com.google.android.gms.wallet

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class PaymentsClient internal constructor(
    val context: Context,
    val environment: Int,
) {
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Task.succeeded(readyNext.also { readyNext = false })

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        nextSheet?.also { nextSheet = null }?.let { Task.succeeded(it) } ?: Task.failed(ApiException(CANCELED))

    fun getPaymentCardRecognitionIntent(
        request: PaymentCardRecognitionIntentRequest,
    ): Task<PaymentCardRecognitionIntentResponse> = Task.failed(ApiException(API_NOT_CONNECTED))

    companion object {
        private var readyNext = false
        private var nextSheet: PaymentData? = null

        /** Stands in for the device: the next question whether the user can pay with Google Pay answers ready. */
        fun readyNext() {
            readyNext = true
        }

        /** Stands in for the user: the next payment sheet shown is paid, giving back [paymentDataJson] as its payment data. */
        fun payNextSheet(paymentDataJson: String) {
            nextSheet = PaymentData(paymentDataJson)
        }

        /** Play services' status code of a cancelled call. */
        private const val CANCELED = 16

        /** Play services' status code of an API that is not there. */
        private const val API_NOT_CONNECTED = 17
    }
}
