/*
 * A choice pair of value and label, read from JSON keys with the same names and passed between
 * Android components as a Parcelable.
 */
package com.jalverex.fever.weltania.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class ChoiceData(
    @Json(name = "value")
    val value: String,
    @Json(name = "label")
    val label: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChoiceData> {
            // Reads the strings in the order writeToParcel wrote them, value then label; the !!
            // throws if either comes back null.
            override fun createFromParcel(parcel: Parcel) = ChoiceData(
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<ChoiceData>(size)
        }
    }
}
