/*
 * Holds a failed authentication result, an error type, code and optional description tagged with
 * the Error type, and parcels them in a fixed order.
 */
package com.garvatro.threeds.domain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AuthenticationError(
    val errorType: AuthenticationErrorType,
    val errorCode: String,
    internal val errorDescription: String? = null
) : AuthenticationResult(resultType = ResultType.Error) {

    /**
     * The error type goes first, then the code, then the nullable description, mirroring the reads
     * in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        errorType.writeToParcel(parcel, flags)
        parcel.writeString(errorCode)
        parcel.writeString(errorDescription)
    }

    companion object CREATOR : Parcelable.Creator<AuthenticationError> {
        /**
         * The code is asserted non-null, while a missing description reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = run {
            AuthenticationError(
                errorType = AuthenticationErrorType.CREATOR.createFromParcel(parcel),
                errorCode = parcel.readString()!!,
                errorDescription = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AuthenticationError?> {
            return arrayOfNulls(size)
        }
    }
}
