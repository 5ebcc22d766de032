/*
 * Holds the answers given to one booking question. Gson and Moshi both map it from JSON under the
 * same keys, and Android components pass it as a Parcelable. The answer list is written before the
 * question id, and CREATOR reads them in that same order, so both sides must change together.
 */
package com.jalverex.fever.home.foryou.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class BookingQuestionAnswer(
    @SerializedName("answer") @Json(name = "answer") val answer: List<String>,
    @SerializedName("question_id") @Json(name = "question_id") val questionId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(answer)
        dest.writeString(questionId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingQuestionAnswer> {
            override fun createFromParcel(parcel: Parcel): BookingQuestionAnswer {
                // Both reads use !!, so a parcel holding a null list or null id throws instead of
                // building an answer.
                return BookingQuestionAnswer(
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BookingQuestionAnswer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
