// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// the screen that recognises a card, as the pending intent that starts it.
package com.google.android.gms.wallet

import android.app.PendingIntent

class PaymentCardRecognitionIntentResponse internal constructor(
    val paymentCardRecognitionPendingIntent: PendingIntent,
)
