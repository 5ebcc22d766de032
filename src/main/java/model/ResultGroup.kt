/*
 * Parcels a named group of cities. It writes its own three fields, then the list size, then each
 * City2 inline using City2's own writer.
 */
package model

import android.os.Parcel
import android.os.Parcelable

class ResultGroup(
    val name: String,
    private val usesLocation: Boolean,
    private val count: Int,
    val results: List<City2>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(if (usesLocation) 1 else 0)
        out.writeInt(count)
        // The size is written before the cities so createFromParcel knows how many City2 records
        // to read. count is a separate stored value and plays no part in this.
        out.writeInt(results.size)
        for (city in results) {
            city.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<ResultGroup> {
        override fun createFromParcel(parcel: Parcel): ResultGroup {
            val name = parcel.readString()!!
            val usesLocation = parcel.readInt() != 0
            val count = parcel.readInt()
            val resultCount = parcel.readInt()
            val results: MutableList<City2> = ArrayList(resultCount)
            // For example, a resultCount of 3 reads three consecutive City2 records, and 0 yields
            // an empty list.
            for (i in 0 until resultCount) {
                results.add(City2.CREATOR.createFromParcel(parcel))
            }
            return ResultGroup(name, usesLocation, count, results)
        }

        override fun newArray(size: Int): Array<ResultGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultGroup> = Creator()
    }
}
