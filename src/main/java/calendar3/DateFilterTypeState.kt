/*
 * Carries one date filter choice, with its selected and default flags, across Android parcels,
 * writing and reading the fields in one fixed order.
 */
package calendar3

import android.os.Parcel
import android.os.Parcelable
import app.search.filters.DateSelection

data class DateFilterTypeState(
    val dateFilterType: DateSelection,
    val selected: Boolean,
    val default: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(dateFilterType, flags)
        // Booleans are written as 1 or 0 and read back as nonzero-is-true, so createFromParcel
        // must keep reading in the order dateFilterType, selected, default.
        out.writeInt(if (selected) 1 else 0)
        out.writeInt(if (default) 1 else 0)
    }

    class Creator : Parcelable.Creator<DateFilterTypeState> {
        override fun createFromParcel(parcel: Parcel): DateFilterTypeState {
            return DateFilterTypeState(
                parcel.readParcelable<DateSelection>(DateFilterTypeState::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DateFilterTypeState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateFilterTypeState> = Creator()
    }
}
