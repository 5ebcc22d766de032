// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// the request for the card recognition screen.
package com.google.android.gms.wallet

class PaymentCardRecognitionIntentRequest private constructor() {

    companion object {
        fun getDefaultInstance(): PaymentCardRecognitionIntentRequest = PaymentCardRecognitionIntentRequest()
    }
}
