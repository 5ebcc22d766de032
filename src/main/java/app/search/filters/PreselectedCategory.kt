/*
 * Parcels a list of categories together with an optional selected category. The layout is the list
 * size, then each category written with writeParcelable, then the selection, which may be null;
 * createFromParcel reads back the same sequence.
 */
package app.search.filters

import android.os.Parcel
import android.os.Parcelable

data class PreselectedCategory (
    val categories: List<Category> = emptyList(),
    val selected: Category? = null
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(categories.size)
        categories.forEach{ category -> out.writeParcelable(category, flags)}
        writeParcelable(selected, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreselectedCategory> = PreselectedCategoryCreator()
    }

    class PreselectedCategoryCreator : Parcelable.Creator<PreselectedCategory> {
        override fun newArray(size: Int): Array<PreselectedCategory?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): PreselectedCategory = parcel.run {
            // The size is read first so the loop knows how many elements follow; for an empty list
            // it is 0 and nothing is added.
            val size = readInt()
            val categories = ArrayList<Category>(size).apply {
                repeat(size) {
                    // Elements are resolved with this class's loader; the !! makes a null list
                    // element fail here, while the selection below may be null.
                    this.add(parcel.readParcelable<Category>(PreselectedCategory::class.java.classLoader)!!)
                }
            }
            val selected = readParcelable<Category>(PreselectedCategory::class.java.classLoader)

            PreselectedCategory(categories = categories, selected = selected)
        }
    }
}
