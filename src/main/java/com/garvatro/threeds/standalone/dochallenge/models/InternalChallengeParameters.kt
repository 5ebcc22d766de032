/*
 * Wraps the four challenge strings as a Parcelable, writing them to a Parcel in a fixed order and
 * rebuilding them by reading back in that same order.
 */
package com.garvatro.threeds.standalone.dochallenge.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class InternalChallengeParameters(
    val threeDSServerTransactionID: String,
    val acsTransactionID: String,
    val acsRefNumber: String,
    val acsSignedContent: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(threeDSServerTransactionID)
        parcel.writeString(acsTransactionID)
        parcel.writeString(acsRefNumber)
        parcel.writeString(acsSignedContent)
    }

    companion object CREATOR : Parcelable.Creator<InternalChallengeParameters> {
        /**
         * A null string read from the parcel throws NullPointerException through the !! checks.
         */
        override fun createFromParcel(parcel: Parcel): InternalChallengeParameters {
            return InternalChallengeParameters(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<InternalChallengeParameters?> {
            return arrayOfNulls(size)
        }
    }
}
