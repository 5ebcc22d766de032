/*
 * Holds the date filter pill's display state and parcels it for saving and restoring. It follows
 * the category pill but has no chosen value: writeToParcel writes four values in order, and the
 * private Parcel constructor that CREATOR calls reads them back in that same order.
 */
package app.filters.selector

import android.os.Parcel
import android.os.Parcelable
import resources.IconRes
import resources.StringRes

data class PillDate(
    val selected: Boolean,
    override val selectedText: String = "",
    override val iconResource: Int = IconRes.ic_filters_date,
    override val textResource: Int = StringRes.pill_0_dates
) : PillState, Parcelable {
    override val isSelected: Boolean
        get() = selected

    companion object CREATOR : Parcelable.Creator<PillDate> {
        override fun createFromParcel(parcel: Parcel): PillDate {
            return PillDate(parcel)
        }

        override fun newArray(size: Int): Array<PillDate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // True is written as 1 and false as 0, and the constructor reads any non-zero value back
        // as true.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(selectedText)
        dest.writeInt(iconResource)
        dest.writeInt(textResource)
    }

    private constructor(parcel: Parcel) : this(selected = parcel.readInt() != 0,
        selectedText = parcel.readString()!!,
        iconResource = parcel.readInt(),
        textResource = parcel.readInt())
}
