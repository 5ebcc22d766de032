/*
 * Holds one close friend parsed from JSON by Moshi and lets Android pass it through a Parcel.
 * writeToParcel and createFromParcel must handle the same fields in the same order, and Android
 * finds the reader through CREATOR.
 */
package com.jalverex.fever.data.model.social

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CloseFriend(
    @Json(name = "user_id")
    val userId: Long,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    @Json(name = "middle_name")
    val middleName: String?,
    @Json(name = "photo_url")
    val photoUrl: String,
    @Json(name = "source")
    val source: String,
    @Json(name = "joined_at")
    val joinedAt: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // This write order must match the argument order in createFromParcel, or fields come back
        // shifted.
        dest.writeLong(userId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(middleName)
        dest.writeString(photoUrl)
        dest.writeString(source)
        dest.writeString(joinedAt)
    }

    class Creator : Parcelable.Creator<CloseFriend> {
        /**
         * Every read except middleName uses !!, so a null in any other slot throws while
         * unparceling.
         */
        override fun createFromParcel(parcel: Parcel): CloseFriend = CloseFriend(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CloseFriend?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloseFriend> = Creator()
    }
}
