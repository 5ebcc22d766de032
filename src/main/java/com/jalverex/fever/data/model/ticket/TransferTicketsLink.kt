/*
 * Moshi and Parcelable data class for a transfer id and its link. Both values are written and read
 * as two non-null strings, in the same order.
 */
package com.jalverex.fever.data.model.ticket

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TransferTicketsLink(
    @Json(name = "id") val id: String,
    @Json(name = "link") var link: String
): Parcelable {

    /**
     * readString()!! throws if a null was parcelled, so id and link must be non-null when they are
     * written.
     */
    private constructor(input: Parcel) : this(
        id = input.readString()!!,
        link = input.readString()!!,
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TransferTicketsLink> {
        override fun createFromParcel(parcel: Parcel) = TransferTicketsLink(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TransferTicketsLink>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferTicketsLink> = Creator()
    }
}
