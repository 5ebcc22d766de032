/*
 * Parcelable label for a city or venue location. writeToParcel and createFromParcel must keep the
 * same field order: the type's enum name, then name, then the two booleans written as ints.
 */
package app.search3

import android.os.Parcel
import android.os.Parcelable

data class LocationLabel(
        val type: LabelType,
        val name: String?,
        val hasMultipleVenues: Boolean,
        val isHidden: Boolean
):Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(type.name)
                out.writeString(name)
                // Booleans are written as 1 or 0, and reading treats any nonzero int as true.
                out.writeInt(if(hasMultipleVenues) 1 else 0)
                out.writeInt(if(isHidden) 1 else 0)
        }

        enum class LabelType(private val value: String) {
                CITY("city"), VENUE("venue")
        }

        companion object CREATOR : Parcelable.Creator<LocationLabel> {
                override fun createFromParcel(parcel: Parcel): LocationLabel {
                        // valueOf rebuilds type from the written enum name; a null string throws
                        // at !!.
                        return LocationLabel(LabelType.valueOf(parcel.readString()!!), parcel.readString(), parcel.readInt() != 0,parcel.readInt()!= 0)
                }

                override fun newArray(size: Int): Array<LocationLabel?> {
                        return arrayOfNulls(size)
                }
        }
}
