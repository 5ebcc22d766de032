/*
 * Channel creator model with Moshi field names, parcelled as an int id followed by a name and read
 * back in that order.
 */
package com.jalverex.fever.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

open class ChatCreator(
	@Json(name = "fever_id") val feverId: Int,
	@Json(name = "name") val name: String
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(feverId)
		dest.writeString(name)
	}

	class ChatCreatorParcelCreator : Parcelable.Creator<ChatCreator> {
		/**
		 * Reads the id, then the name, mirroring writeToParcel; a null name throws
		 * NullPointerException at !!.
		 */
		override fun createFromParcel(source: Parcel): ChatCreator =
			ChatCreator(
				source.readInt(),
				source.readString()!!)

		override fun newArray(size: Int): Array<ChatCreator?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ChatCreator> = ChatCreatorParcelCreator()
	}
}
