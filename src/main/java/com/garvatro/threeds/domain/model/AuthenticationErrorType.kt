/*
 * Lets an error kind travel in a Parcel by writing only its constant name and reading it back with
 * valueOf.
 */
package com.garvatro.threeds.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Kind of [AuthenticationError]; written to a parcel by its name.
 */
enum class AuthenticationErrorType : Parcelable {
    AuthenticationProcessError,
    ThreeDS2ProtocolError,
    ThreeDS1ProtocolError,
    ConnectivityError,
    InternalError;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AuthenticationErrorType> {
        /**
         * A null string fails the !! check, and a name that matches no constant makes valueOf
         * throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): AuthenticationErrorType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<AuthenticationErrorType?> = arrayOfNulls(size)
    }
}
