/*
 * Holds the available sorting types and the selected one, parcelled in the same layout as
 * PreselectedSortingType: the count, then the elements via writeParcelable, then the nullable
 * selection.
 */
package app.search.filters

import android.os.Parcel
import android.os.Parcelable

data class SortingParams(
    val sortingTypes: List<SortingType> = emptyList(),
    val selectedSortingType: SortingType? = null
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(sortingTypes.size)
        sortingTypes.forEach{ sortingType -> out.writeParcelable(sortingType, flags)}
        writeParcelable(selectedSortingType, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortingParams> = SortingParamsCreator()
    }

    class SortingParamsCreator : Parcelable.Creator<SortingParams> {
        override fun newArray(size: Int): Array<SortingParams?> = arrayOfNulls(size)

        /**
         * Reads must follow the write order; SortingParams' own class loader resolves the concrete
         * SortingType classes.
         */
        override fun createFromParcel(parcel: Parcel): SortingParams = parcel.run {
            val size = readInt()
            val sortingTypes = ArrayList<SortingType>(size).apply {
                repeat(size) {
                    // Each element must be non-null, or the !! throws.
                    this.add(parcel.readParcelable<SortingType>(SortingParams::class.java.classLoader)!!)
                }
            }
            val selectedSortingType = readParcelable<SortingType>(SortingParams::class.java.classLoader)

            // Positional arguments pass the list first and then the selection, matching the
            // constructor order.
            SortingParams(sortingTypes,selectedSortingType)
        }
    }
}
