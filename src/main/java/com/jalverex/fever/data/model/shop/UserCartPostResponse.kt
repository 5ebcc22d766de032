/*
 * Wraps the session returned after posting a cart. It is Parcelable and stores that session inside
 * the parcel through Java serialization.
 */
package com.jalverex.fever.data.model.shop

import android.os.Parcel
import android.os.Parcelable
import com.jalverex.fever.data.plan.data.model.selector.session.SessionDTO
import com.squareup.moshi.Json

data class UserCartPostResponse(
    @Json(name = "session")
    val session: SessionDTO
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The whole session is written as one Serializable. createFromParcel casts it back to
        // SessionDTO, so any other stored type fails at that cast.
        out.writeSerializable(session)
    }

    companion object CREATOR : Parcelable.Creator<UserCartPostResponse> {
        override fun createFromParcel(parcel: Parcel): UserCartPostResponse {
            return UserCartPostResponse(parcel.readSerializable() as SessionDTO)
        }

        override fun newArray(size: Int): Array<UserCartPostResponse?> {
            return arrayOfNulls(size)
        }
    }

}
