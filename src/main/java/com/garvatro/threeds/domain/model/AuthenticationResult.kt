/*
 * Serves as the parcelable base for authentication results, tagging each with a ResultType. The
 * base writes the type as a generic Parcel value, and its CREATOR reads it back with this class's
 * loader and casts it to ResultType.
 */
package com.garvatro.threeds.domain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.garvatro.threeds.Application

@SuppressLint("ParcelCreator")
open class AuthenticationResult(val resultType: ResultType) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(resultType)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun toString(): String {
        return Application.decodeString("") + resultType + ""
    }

    companion object CREATOR : Parcelable.Creator<AuthenticationResult> {
        override fun createFromParcel(parcel: Parcel) = run {
            AuthenticationResult(
                resultType = parcel.readValue(AuthenticationResult::class.java.classLoader) as ResultType
            )
        }

        override fun newArray(size: Int): Array<AuthenticationResult?> {
            return arrayOfNulls(size)
        }
    }
}
