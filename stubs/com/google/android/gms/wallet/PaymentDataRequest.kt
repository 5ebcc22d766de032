// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// the request for the payment sheet, as its JSON.
package com.google.android.gms.wallet

class PaymentDataRequest private constructor(private val json: String) {

    fun toJson(): String = json

    companion object {
        fun fromJson(json: String): PaymentDataRequest = PaymentDataRequest(json)
    }
}
