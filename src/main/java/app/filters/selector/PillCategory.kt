/*
 * Holds the category filter pill's display state and chosen category, and flattens it into a
 * Parcel so Android can save and restore it. writeToParcel writes five values in a fixed order,
 * and the private Parcel constructor reads them back in that same order, so the two must change
 * together. CREATOR routes unparceling to that constructor.
 */
package app.filters.selector

import android.os.Parcel
import android.os.Parcelable
import app.search.filters.Category
import resources.IconRes
import resources.StringRes

data class PillCategory(
    val selected: Boolean,
    override val selectedText: String = "",
    override val iconResource: Int = IconRes.ic_filter_category,
    override val textResource: Int = StringRes.pill_0_categories,
    val selectedCategory: Category? = null
) : PillState, Parcelable {
    /**
     * Maps the PillState flag onto the constructor's selected value.
     */
    override val isSelected: Boolean
        get() = selected

    companion object CREATOR : Parcelable.Creator<PillCategory> {
        override fun createFromParcel(parcel: Parcel) =
            PillCategory(parcel)

        override fun newArray(size: Int) =
            arrayOfNulls<PillCategory>(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The flag is stored as 1 or 0 and decoded as any non-zero value.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(selectedText)
        dest.writeInt(iconResource)
        dest.writeInt(textResource)
        dest.writeParcelable(selectedCategory, flags)
    }

    /**
     * Reads values positionally, and readString()!! expects the non-null text written above.
     */
    private constructor(parcel: Parcel) : this(
        selected = parcel.readInt() != 0,
        selectedText = parcel.readString()!!,
        iconResource = parcel.readInt(),
        textResource = parcel.readInt(),
        selectedCategory = parcel.readParcelable(PillCategory::class.java.classLoader)
    )
}
