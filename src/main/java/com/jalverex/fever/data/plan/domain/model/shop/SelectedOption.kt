/*
 * Pairs an item variant with the option chosen in it, which may be none, and carries that pair
 * between Android components through a Parcel. Equality and hashing cover both fields.
 * writeToParcel writes the variant, then a presence marker, then the option if there is one, and
 * CREATOR reads in that same order, so the two must change together.
 */
package com.jalverex.fever.data.plan.domain.model.shop

import android.os.Parcel
import android.os.Parcelable

class SelectedOption(
    private val variant: ItemVariant,
    val option: VariantOption?
) : Parcelable {

    /**
     * True only when the variant lists two or more option ids; for example, a variant with one id
     * gives false.
     */
    val hasMultipleOptions
        get() = variant.optionsIds.size > 1

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedOption) return false

        if (variant != other.variant) return false
        if (option != other.option) return false

        return true
    }

    override fun hashCode(): Int {
        var result = variant.hashCode()
        result = 31 * result + (option?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SelectedOption(variant=$variant, option=$option)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        variant.writeToParcel(dest, flags)
        // The 0/1 marker tells the reader whether option data follows; a null option writes only
        // the 0.
        if (option == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            option.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedOption> = object : Parcelable.Creator<SelectedOption> {
            override fun createFromParcel(source: Parcel): SelectedOption {
                return SelectedOption(
                    ItemVariant.CREATOR.createFromParcel(source),
                    when (source.readInt()) {
                        // Any nonzero marker is read as present, so the option's own parcel data
                        // must follow it.
                        0 -> null
                        else -> VariantOption.CREATOR.createFromParcel(source)
                    }
                )
            }

            override fun newArray(size: Int): Array<SelectedOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
