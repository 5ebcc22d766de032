/*
 * Describes one choice within a variant by id, name and a mutable availability, parceled as int,
 * string, int in that order. Equality covers all three fields, so changing availability changes
 * equals and hashCode.
 */
package com.jalverex.fever.data.plan.domain.model.shop

import android.os.Parcel
import android.os.Parcelable

data class VariantOption(
    val id: Int,
    val name: String,
    var availability: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(availability)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VariantOption> = object : Parcelable.Creator<VariantOption> {
            // The name is read with !!, so a null string in the parcel throws
            // NullPointerException.
            override fun createFromParcel(source: Parcel) = VariantOption(
                source.readInt(),
                source.readString()!!,
                source.readInt()
            )

            override fun newArray(size: Int): Array<VariantOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
