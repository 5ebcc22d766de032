/*
 * Chat channel model that Moshi decodes from JSON keys and that travels between Android components
 * as a Parcelable. writeToParcel and the creator must keep the same field order, because a Parcel
 * stores values by position, with no names.
 */
package com.jalverex.fever.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

open class ChatChannel(
	@Json(name = "channel_url") val channelUrl: String,
	@Json(name = "name") val name: String,
	@Json(name = "share_url") val shareUrl: String,
	@Json(name = "creator") val creator: ChatCreator,
	@Json(name = "main_plan_id") val mainPlanId: Long,
	@Json(name = "cover_url") val coverUrl: String) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(channelUrl)
		dest.writeString(name)
		dest.writeString(shareUrl)
		// The creator is written through its own writeToParcel and read back through
		// ChatCreator.CREATOR.
		dest.writeParcelable(creator, flags)
		dest.writeLong(mainPlanId)
		dest.writeString(coverUrl)
	}

	class ChatChannelParcelCreator : Parcelable.Creator<ChatChannel> {
		/**
		 * Reads fields in exactly the write order; if the parcel yields a null string, !! throws
		 * NullPointerException.
		 */
		override fun createFromParcel(source: Parcel): ChatChannel =
			ChatChannel(
				source.readString()!!,
				source.readString()!!,
				source.readString()!!,
				source.readParcelable<ChatCreator>(ChatChannel::class.java.classLoader)!!,
				source.readLong(),
				source.readString()!!)

		override fun newArray(size: Int): Array<ChatChannel?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ChatChannel> = ChatChannelParcelCreator()
	}
}
