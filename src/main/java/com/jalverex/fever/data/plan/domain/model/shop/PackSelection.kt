/*
 * Tracks the groups chosen for one pack, each group counting as one purchase of it. Groups are
 * appended or replaced in place, the total price follows the group count, and removing the last
 * group adds availability back to the options it held.
 */
package com.jalverex.fever.data.plan.domain.model.shop

import android.os.Parcel
import android.os.Parcelable

data class PackSelection(val pack: Pack, val selection: MutableList<SelectionGroup> = mutableListOf()) : Parcelable {
    private constructor(parcel: Parcel) : this(
        pack = Pack.CREATOR.createFromParcel(parcel),
        selection = mutableListOf<SelectionGroup>().apply {
            repeat(parcel.readInt()) {
                add(SelectionGroup.CREATOR.createFromParcel(parcel))
            }
        },
    )

    fun addGroup(selectionGroup: SelectionGroup) {
        selection.add(selectionGroup)
    }

    /**
     * One pack price per group, so a price of 12.5 with three groups gives 37.5.
     */
    fun getTotalPrice() = pack.price * selection.size

    fun getGroupCount() = selection.size

    override fun describeContents() = 0

    fun getCompletedGroups() = selection.filter {
        it.hasMultiOptionSelection()
    }

    fun removeLastGroup() {
        // last() throws when no groups exist, so at least one group must have been added first.
        val lastGroup = selection.last()
        lastGroup.selectedOptions.forEach { packVariantOption ->
            val variantOption = packVariantOption.option
            if (variantOption != null) {
                variantOption.availability += 1
            }
        }
        selection.removeLast()
    }

    fun setGroup(group: SelectionGroup, index: Int) {
        // index must lie within the current list; this replaces a group and never appends one.
        selection[index] = group
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        pack.writeToParcel(parcel, flags)
        parcel.writeInt(selection.size)
        selection.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PackSelection> {
        override fun createFromParcel(parcel: Parcel) = PackSelection(parcel)

        override fun newArray(size: Int): Array<PackSelection?> = arrayOfNulls(size)
    }
}
