/*
 * Holds a variant's id, name and option ids, and moves them through an Android Parcel; the parcel
 * constructor must read fields in the same order writeToParcel writes them.
 */
package com.jalverex.fever.data.plan.domain.model.shop

import android.os.Parcel
import android.os.Parcelable

data class ItemVariant(val id: Int, val name: String, val optionsIds: List<Int>) : Parcelable {
    private constructor (parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        optionsIds = mutableListOf<Int>().apply {
            // The count written before the ids sets how many ints follow; zero reads back as an
            // empty list.
            repeat(parcel.readInt()) {
                add(parcel.readInt())
            }
        },
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(optionsIds.size)
        optionsIds.forEach { parcel.writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<ItemVariant> {
        override fun createFromParcel(parcel: Parcel) = ItemVariant(parcel)

        override fun newArray(size: Int): Array<ItemVariant?> = arrayOfNulls(size)
    }
}
