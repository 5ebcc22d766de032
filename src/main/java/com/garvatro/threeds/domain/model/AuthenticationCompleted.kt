/*
 * Holds a completed authentication result, a transaction id and status tagged with the Completed
 * type, and moves it through a Parcel as two strings.
 */
package com.garvatro.threeds.domain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AuthenticationCompleted(
    val sdkTransactionId: String,
    val transactionStatus: String
) : AuthenticationResult(resultType = ResultType.Completed) {

    /**
     * Only the two strings are written, not the inherited resultType, so createFromParcel reads
     * exactly these two in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sdkTransactionId)
        parcel.writeString(transactionStatus)
    }

    companion object CREATOR : Parcelable.Creator<AuthenticationCompleted> {
        override fun createFromParcel(parcel: Parcel): AuthenticationCompleted {
            return AuthenticationCompleted(
                sdkTransactionId = parcel.readString()!!,
                transactionStatus = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AuthenticationCompleted?> {
            return arrayOfNulls(size)
        }
    }
}
