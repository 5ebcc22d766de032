/*
 * Carries the offered date selections and the one currently chosen across a Parcel. Fields are
 * written as a count, then each selection through writeParcelable, then the possibly null choice.
 * The creator must read them back in exactly that order, or any reader after it in the same parcel
 * would start at the wrong position.
 */
package app.search.filters

import android.os.Parcel
import android.os.Parcelable

data class PreselectedDateFilter(
    val dateFilters: List<DateSelection> = emptyList(),
    val selected: DateSelection? = null
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(dateFilters.size)
        dateFilters.forEach{ date -> out.writeParcelable(date, flags)}
        writeParcelable(selected, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreselectedDateFilter> = PreselectedDateFilterCreator()
    }

    class PreselectedDateFilterCreator : Parcelable.Creator<PreselectedDateFilter> {
        override fun newArray(size: Int): Array<PreselectedDateFilter?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): PreselectedDateFilter = parcel.run {
            val size = readInt()
            val dateFilter = ArrayList<DateSelection>(size).apply {
                repeat(size) {
                    // Every listed selection must unparcel to a value, or the !! throws; only the
                    // chosen one below may be null.
                    this.add(parcel.readParcelable<DateSelection>(PreselectedDateFilter::class.java.classLoader)!!)
                }
            }
            val selected = readParcelable<DateSelection>(PreselectedDateFilter::class.java.classLoader)

            PreselectedDateFilter(dateFilters = dateFilter, selected = selected)
        }
    }
}
