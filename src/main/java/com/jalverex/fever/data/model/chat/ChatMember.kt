/*
 * Channel member model decoded from JSON and parcelled as id, nickname, then an optional profile
 * URL, with a creator that reads the same order.
 */
package com.jalverex.fever.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ChatMember(
	@Json(name = "fever_id") val feverId: Int,
	@Json(name = "nickname") val nickname: String,
	@Json(name = "profile_url") val profileUrl: String? = null
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(feverId)
		dest.writeString(nickname)
		// profileUrl may be null; writeString stores the null and readString hands it back as
		// null.
		dest.writeString(profileUrl)
	}

	class ChatMemberParcelCreator : Parcelable.Creator<ChatMember> {
		/**
		 * Only nickname is forced non-null; the profile URL stays nullable on read.
		 */
		override fun createFromParcel(source: Parcel): ChatMember =
			ChatMember(
				source.readInt(),
				source.readString()!!,
				source.readString())

		override fun newArray(size: Int): Array<ChatMember?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ChatMember> = ChatMemberParcelCreator()
	}
}
