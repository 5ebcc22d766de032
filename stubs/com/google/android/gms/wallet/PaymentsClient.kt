// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// the client that the Google Pay calls go through. There is no Google Pay service here: it
// answers that the user cannot pay with Google Pay, a payment sheet comes back cancelled and card
// recognition fails as not available.
package com.google.android.gms.wallet

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class PaymentsClient internal constructor(
    val context: Context,
    val environment: Int,
) {
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Task.succeeded(false)

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> = Task.failed(ApiException(CANCELED))

    fun getPaymentCardRecognitionIntent(
        request: PaymentCardRecognitionIntentRequest,
    ): Task<PaymentCardRecognitionIntentResponse> = Task.failed(ApiException(API_NOT_CONNECTED))

    private companion object {
        /** Play services' status code of a cancelled call. */
        const val CANCELED = 16

        /** Play services' status code of an API that is not there. */
        const val API_NOT_CONNECTED = 17
    }
}
