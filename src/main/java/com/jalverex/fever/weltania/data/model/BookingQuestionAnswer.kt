/*
 * One answer to a question: the selected values plus the question id. It carries both Moshi and
 * Gson annotations, so either library maps it to the same answer and question_id keys. It is
 * parcelled by hand as the list followed by the id.
 */
package com.jalverex.fever.weltania.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class BookingQuestionAnswer(
    @Json(name = "answer")
    @SerializedName("answer")
    val answer: List<String>,
    @Json(name = "question_id")
    @SerializedName("question_id")
    val questionId: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(answer)
        parcel.writeString(questionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BookingQuestionAnswer> {
        override fun createFromParcel(parcel: Parcel): BookingQuestionAnswer {
            // Reads the values in the order writeToParcel wrote them; both are non-null, so a null
            // read fails fast with NullPointerException.
            return BookingQuestionAnswer(
                parcel.createStringArrayList()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BookingQuestionAnswer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingQuestionAnswer> = Creator()
    }
}
