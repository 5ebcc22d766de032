/*
 * Holds the sort pill's display state and parcels it for saving and restoring. writeToParcel
 * writes selected as 1 or 0, then the text, icon and text resource. The private constructor reads
 * them positionally in that same order, so reordering either side mismatches the fields.
 */
package app.filters.selector

import android.os.Parcel
import android.os.Parcelable
import resources.IconRes
import resources.StringRes

data class PillSort(
    val selected: Boolean,
    override val selectedText: String = "",
    override val iconResource: Int = IconRes.ic_filter_sort_options,
    override val textResource: Int = StringRes.pill_0_sort_by,
) : PillState, Parcelable {
    override val isSelected: Boolean
        get() = this.selected

    companion object CREATOR : Parcelable.Creator<PillSort> {
        override fun createFromParcel(parcel: Parcel) =
            PillSort(parcel)

        override fun newArray(size: Int) =
            arrayOfNulls<PillSort>(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.selected) 1 else 0)
        dest.writeString(this.selectedText)
        dest.writeInt(this.iconResource)
        dest.writeInt(this.textResource)
    }

    /**
     * Arguments are positional, so they follow the primary constructor's parameter order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )
}
