// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// the question whether the user can pay with Google Pay, as its JSON.
package com.google.android.gms.wallet

class IsReadyToPayRequest private constructor(private val json: String) {

    fun toJson(): String = json

    companion object {
        fun fromJson(json: String): IsReadyToPayRequest = IsReadyToPayRequest(json)
    }
}
