// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// what the payment sheet gives back, as its JSON.
package com.google.android.gms.wallet

class PaymentData internal constructor(private val json: String) {

    fun toJson(): String = json

    companion object {
        /** The sheet's result extra; null when the intent carries none. */
        fun getFromIntent(data: android.content.Intent): PaymentData? =
            data.getStringExtra("com.google.android.gms.wallet.PaymentData")?.let(::PaymentData)
    }
}
