/*
 * Holds a list of selected options, builds display text from those whose variant offers several
 * choices, and parcels the list. It writes the count first and then each entry, and CREATOR reads
 * the count and then that many SelectedOption records.
 */
package com.jalverex.fever.data.plan.domain.model.shop

import android.os.Parcel
import android.os.Parcelable

class SelectionGroup(
    var selectedOptions: List<SelectedOption>
) : Parcelable {

    // Throws UnsupportedOperationException when no option has multiple choices
    fun joinOptionNames() = selectedOptions
        .filter { it.hasMultipleOptions }
        .map { it.option?.name ?: "" }
        .reduceIndexed { _, acc, string -> "$acc, $string" }

    /**
     * When this is true, joinOptionNames has at least one name to reduce. For example, options Red
     * and Large give "Red, Large", and a null option adds an empty string.
     */
    fun hasMultiOptionSelection(): Boolean = selectedOptions.any { it.hasMultipleOptions }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionGroup) return false

        if (selectedOptions != other.selectedOptions) return false

        return true
    }

    /**
     * Matches equals, which compares only the list, so two groups with equal entries in the same
     * order hash alike.
     */
    override fun hashCode() = selectedOptions.hashCode()

    override fun toString(): String = "SelectionGroup(selectedOptions=$selectedOptions)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader can size its list and know how many records to read.
        dest.writeInt(selectedOptions.size)
        for (option in selectedOptions) {
            option.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectionGroup> = object : Parcelable.Creator<SelectionGroup> {
            override fun createFromParcel(source: Parcel): SelectionGroup {
                val size = source.readInt()
                val selectedOptions = ArrayList<SelectedOption>(size)
                for (i in 0 until size) {
                    selectedOptions.add(SelectedOption.CREATOR.createFromParcel(source))
                }
                return SelectionGroup(selectedOptions)
            }

            override fun newArray(size: Int): Array<SelectionGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
