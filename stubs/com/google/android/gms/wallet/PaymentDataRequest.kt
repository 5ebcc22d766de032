// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// the request for the payment sheet, as its JSON.
package com.google.android.gms.wallet

class PaymentDataRequest private constructor(private val json: String) : android.os.Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.writeString(json)

    fun toJson(): String = json

    companion object {
        fun fromJson(json: String): PaymentDataRequest = PaymentDataRequest(json)

        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<PaymentDataRequest> {
            override fun createFromParcel(source: android.os.Parcel) = PaymentDataRequest(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<PaymentDataRequest>(size)
        }
    }
}
