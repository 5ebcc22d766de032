/*
 * JSON model of one booking question, mapped by Moshi from snake_case keys. It can also travel
 * between Android components through hand-written Parcelable code, whose write and read orders
 * mirror each other field by field.
 */
package com.jalverex.fever.weltania.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class BookingQuestion(
    @Json(name = "question_id")
    val id: String,
    @Json(name = "label")
    val label: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "type")
    val type: QuestionType,
    @Json(name = "choices")
    val choices: List<String>? = null,
    @Json(name = "choices_data")
    val choicesData: List<ChoiceData>? = null,
    @Json(name = "optional")
    val isOptional: Boolean = false,
    @Json(name = "frequency")
    val frequency: QuestionFrequency,
    @Json(name = "defaultValues")
    val defaultValues: List<String>? = null,
    @Json(name = "when")
    val shownAt: QuestionShownAt,
    @Json(name = "answer")
    val answers: List<String>? = null,
    @Json(name = "range")
    val range: QuestionRange? = null,
) : Parcelable {

    /**
     * False when answers is null or an empty list; true once at least one answer string is
     * present.
     */
    fun hasAnswers() = answers != null && answers.isNotEmpty()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel exactly. Enums are written by name, and
     * nullable lists go through writeStringList, which marks null so that createStringArrayList
     * reads it back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(message)
        parcel.writeString(type.name)
        parcel.writeStringList(choices)
        // choicesData is framed as a presence flag, then a count, then each item. Two choices
        // write 1, 2, choice, choice, while null writes only 0.
        if (choicesData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(choicesData.size)
            for (data in choicesData) {
                data.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isOptional) 1 else 0)
        parcel.writeString(frequency.name)
        parcel.writeStringList(defaultValues)
        parcel.writeString(shownAt.name)
        parcel.writeStringList(answers)
        // range uses the same 0/1 presence flag, which is read back with != 0.
        if (range == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            range.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<BookingQuestion> {
        override fun createFromParcel(parcel: Parcel): BookingQuestion {
            // The three leading strings are treated as non-null, so a null there fails with
            // NullPointerException. valueOf throws IllegalArgumentException when a parcel holds an
            // enum name that this build does not have.
            return BookingQuestion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                QuestionType.valueOf(parcel.readString()!!),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else {
                    val childrenSize = parcel.readInt()
                    val children = ArrayList<ChoiceData>(childrenSize)
                    repeat(childrenSize) {
                        children.add(ChoiceData.CREATOR.createFromParcel(parcel))
                    }
                    children
                },
                parcel.readInt() != 0,
                QuestionFrequency.valueOf(parcel.readString()!!),
                parcel.createStringArrayList(),
                QuestionShownAt.valueOf(parcel.readString()!!),
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) QuestionRange.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<BookingQuestion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingQuestion> = Creator()
    }
}
