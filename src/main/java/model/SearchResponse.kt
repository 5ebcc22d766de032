/*
 * Parcels a search response as a count-prefixed list of ResultGroup records, followed by the flag,
 * the track id and the tag list. Creator reverses the same order and hands each group to
 * ResultGroup's creator.
 */
package model

import android.os.Parcel
import android.os.Parcelable

class SearchResponse(
    val fields: List<ResultGroup>,
    val hasResults: Boolean,
    val trackId: String,
    val experimentTags: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fields.size)
        for (resultGroup in fields) {
            resultGroup.writeToParcel(out, flags)
        }
        out.writeInt(if (hasResults) 1 else 0)
        out.writeString(trackId)
        // The list is read back with createStringArrayList, whose !! throws if the parcel held a
        // null list.
        out.writeStringList(experimentTags)
    }

    class Creator : Parcelable.Creator<SearchResponse> {
        override fun createFromParcel(parcel: Parcel): SearchResponse {
            val fieldCount = parcel.readInt()
            val fields: MutableList<ResultGroup> = ArrayList(fieldCount)
            for (i in 0 until fieldCount) {
                fields.add(ResultGroup.CREATOR.createFromParcel(parcel))
            }
            // These reads must come after the group loop, because the groups sit before the flag
            // in the parcel.
            return SearchResponse(
                fields,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<SearchResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResponse> = Creator()
    }
}
