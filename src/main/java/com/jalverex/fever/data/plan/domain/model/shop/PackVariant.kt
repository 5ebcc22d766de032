/*
 * Says how many times a pack needs a given variant, and parcels both ints in a fixed order,
 * repetition first.
 */
package com.jalverex.fever.data.plan.domain.model.shop

import android.os.Parcel
import android.os.Parcelable

data class PackVariant(val repetition: Int, val variantId: Int) : Parcelable {
    private constructor (parcel: Parcel) : this(
        repetition = parcel.readInt(),
        variantId = parcel.readInt(),
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel constructor reads repetition before variantId, so these two writes must keep
        // this order.
        parcel.writeInt(repetition)
        parcel.writeInt(variantId)
    }

    companion object CREATOR : Parcelable.Creator<PackVariant> {
        override fun createFromParcel(parcel: Parcel) = PackVariant(parcel)

        override fun newArray(size: Int): Array<PackVariant?> = arrayOfNulls(size)
    }
}
