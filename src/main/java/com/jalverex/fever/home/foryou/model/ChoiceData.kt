/*
 * A value and label pair that Moshi reads from JSON and that is carried as a Parcelable. The value
 * is written before the label and read back in that order.
 */
package com.jalverex.fever.home.foryou.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ChoiceData(
    @Json(name = "value") val value: String,
    @Json(name = "label") val label: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChoiceData> {
            // Each !! makes a null string in the parcel throw instead of building a ChoiceData.
            override fun createFromParcel(parcel: Parcel) = ChoiceData(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ChoiceData>(size)
        }
    }
}
