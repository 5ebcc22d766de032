/*
 * Minimum and maximum bounds of a question, kept as strings just as they come from JSON, and
 * written to a Parcel to pass between Android components.
 */
package com.jalverex.fever.weltania.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class QuestionRange(
    @Json(name = "min")
    val min: String,
    @Json(name = "max")
    val max: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(min)
        parcel.writeString(max)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionRange> {
            // The reads must follow writeToParcel's order, min then max, or the bounds are swapped
            // without error; !! throws on a null string.
            override fun createFromParcel(parcel: Parcel) = QuestionRange(
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<QuestionRange>(size)
        }
    }
}
