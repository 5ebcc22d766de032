/*
 * Groups packs under a category name and parcels the name, then a count, then each pack in turn.
 */
package com.jalverex.fever.data.plan.domain.model.shop

import android.os.Parcel
import android.os.Parcelable

data class PackCategory(val name: String, val packs: List<Pack>) : Parcelable {
    private constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        packs = mutableListOf<Pack>().apply {
            // Each Pack reads its own fields, including its nested variants, so the parcel
            // position after one pack is where the next one begins.
            repeat(parcel.readInt()) {
                add(Pack.CREATOR.createFromParcel(parcel))
            }
        },
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(packs.size)
        packs.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PackCategory> {
        override fun createFromParcel(parcel: Parcel) = PackCategory(parcel)

        override fun newArray(size: Int): Array<PackCategory?> = arrayOfNulls(size)
    }
}
