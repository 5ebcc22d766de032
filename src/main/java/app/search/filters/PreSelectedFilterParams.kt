/*
 * Bundles the search query, city code and the three preselected filter groups so they can pass
 * through an Android Parcel. writeToParcel writes the two strings and then hands the same parcel
 * to each group's own writeToParcel. The creator reads everything back in that same order, passing
 * the parcel to each group's CREATOR, so each group consumes only its own part.
 */
package app.search.filters

import android.os.Parcel
import android.os.Parcelable

data class PreSelectedFilterParams(
    val query: String = "",
    val cityCode: String? = null,
    val preselectedCategory: PreselectedCategory = PreselectedCategory(),
    val preselectedDateFilter: PreselectedDateFilter = PreselectedDateFilter(),
    val preselectedSortingType: PreselectedSortingType = PreselectedSortingType()
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(query)
        writeString(cityCode)
        preselectedCategory.writeToParcel(out, flags)
        preselectedDateFilter.writeToParcel(out, flags)
        preselectedSortingType.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreSelectedFilterParams> = PreSelectedFilterParamsCreator()
    }

     class PreSelectedFilterParamsCreator: Parcelable.Creator<PreSelectedFilterParams> {
        override fun newArray(size: Int): Array<PreSelectedFilterParams?> = arrayOfNulls(size)

        /**
         * The readString()!! relies on query always being written as a non-null string, while
         * cityCode may come back as null.
         */
        override fun createFromParcel(parcel: Parcel): PreSelectedFilterParams = parcel.run {
            PreSelectedFilterParams(
                readString()!!,
                readString(),
                PreselectedCategory.CREATOR.createFromParcel(parcel),
                PreselectedDateFilter.CREATOR.createFromParcel(parcel),
                PreselectedSortingType.CREATOR.createFromParcel(parcel),
            )
        }
    }

}
