/*
 * Response holding the answers group id read from JSON, made Parcelable so it can pass between
 * Android components.
 */
package com.jalverex.fever.weltania.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class WeltaNiaAnswersResponse(
    @Json(name = "answers_group_id")
    val answersGroupId: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answersGroupId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeltaNiaAnswersResponse> {
            // Rebuilds from the single string that writeToParcel wrote; !! throws if it reads back
            // null.
            override fun createFromParcel(parcel: Parcel) = WeltaNiaAnswersResponse(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<WeltaNiaAnswersResponse>(size)
        }
    }
}
