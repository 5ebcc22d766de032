/*
 * Holds a min/max pair of strings mapped from JSON by Moshi and makes it Parcelable. writeToParcel
 * writes min then max, and Creator.createFromParcel reads them back in that same order, so the two
 * must change together.
 */
package com.jalverex.fever.home.foryou.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class QuestionRange(
    @Json(name = "min")
    val min: String,
    @Json(name = "max")
    val max: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(min)
        out.writeString(max)
    }

    class Creator : Parcelable.Creator<QuestionRange> {
        /**
         * The !! assertions throw if either string read back from the parcel is null.
         */
        override fun createFromParcel(source: Parcel): QuestionRange =
            QuestionRange(
                min = source.readString()!!,
                max = source.readString()!!,
            )

        override fun newArray(size: Int): Array<QuestionRange?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionRange> = Creator()
    }
}
