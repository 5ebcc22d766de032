/*
 * Close-friend record that Moshi parses from snake_case JSON and that moves between Android
 * components through a hand-written Parcelable. A Parcel carries no field names, so writeToParcel
 * and CloseFriendCreator must handle the same seven fields in the same order.
 */
package com.jalverex.fever.data.social.data.model

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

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
    val joinedAt: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The order must match createFromParcel: userId as a long, then six strings.
        out.writeLong(userId)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(middleName)
        out.writeString(photoUrl)
        out.writeString(source)
        out.writeString(joinedAt)
    }

    class CloseFriendCreator : Parcelable.Creator<CloseFriend> {
        /**
         * Fields are read back in the order they were written. The !! asserts that every string
         * except middleName was written non-null, matching the non-null constructor parameters.
         */
        override fun createFromParcel(parcel: Parcel): CloseFriend =
            CloseFriend(
                userId = parcel.readLong(),
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                middleName = parcel.readString(),
                photoUrl = parcel.readString()!!,
                source = parcel.readString()!!,
                joinedAt = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<CloseFriend?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloseFriend> = CloseFriendCreator()
    }
}
