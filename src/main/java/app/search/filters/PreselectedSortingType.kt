/*
 * Carries the offered sorting types and the preselected one through a Parcel. writeToParcel writes
 * the count, then each type with writeParcelable, then the possibly null selection.
 * createFromParcel sizes its list from that count and reads the same sequence back.
 */
package app.search.filters

import android.os.Parcel
import android.os.Parcelable

data class PreselectedSortingType(
    val sortingTypes: List<SortingType> = emptyList(),
    val selected: SortingType? = null
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(sortingTypes.size)
        sortingTypes.forEach{ sortingType -> out.writeParcelable(sortingType, flags)}
        writeParcelable(selected, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreselectedSortingType> = PreselectedSortingTypeCreator()
    }

    class PreselectedSortingTypeCreator : Parcelable.Creator<PreselectedSortingType> {
        override fun newArray(size: Int): Array<PreselectedSortingType?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): PreselectedSortingType = parcel.run {
            // A count of 0 yields an empty list, matching the emptyList default.
            val size = readInt()
            val sortingTypes = ArrayList<SortingType>(size).apply {
                repeat(size) {
                    this.add(parcel.readParcelable<SortingType>(PreselectedSortingType::class.java.classLoader)!!)
                }
            }
            // readParcelable returns null when null was written, which restores an absent
            // selection.
            val selected = readParcelable<SortingType>(PreselectedSortingType::class.java.classLoader)

            PreselectedSortingType(sortingTypes = sortingTypes, selected = selected)
        }
    }
}
