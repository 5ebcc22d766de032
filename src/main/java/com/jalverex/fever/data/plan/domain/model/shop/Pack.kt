/*
 * Describes a purchasable pack: identifiers, text, price, optional images, a purchase limit and
 * the variants it bundles, and parcels them field by field. Reading and writing share one fixed
 * order, so a field added on one side must be added on the other at the same position.
 */
package com.jalverex.fever.data.plan.domain.model.shop

import android.os.Parcel
import android.os.Parcelable

data class Pack(
    val sku: String,
    val title: String,
    val description: String,
    val price: Double,
    val images: List<String>?,
    val maxPurchaseCount: Int,
    val variants: List<PackVariant>,
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        sku = parcel.readString()!!,
        title = parcel.readString()!!,
        description = parcel.readString()!!,
        price = parcel.readDouble(),
        images = parcel.createStringArrayList(),
        maxPurchaseCount = parcel.readInt(),
        variants = mutableListOf<PackVariant>().apply {
            repeat(parcel.readInt()) {
                add(PackVariant.CREATOR.createFromParcel(parcel))
            }
        },
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeDouble(price)
        // writeStringList accepts null, so a pack without images reads back with images null
        // rather than an empty list.
        parcel.writeStringList(images)
        parcel.writeInt(maxPurchaseCount)
        parcel.writeInt(variants.size)
        variants.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Pack> {
        override fun createFromParcel(parcel: Parcel) = Pack(parcel)

        override fun newArray(size: Int): Array<Pack?> = arrayOfNulls(size)
    }
}
