package com.jalverex.fever.data.plan.domain.model.shop

import android.os.Parcel
import android.os.Parcelable

data class Catalog(private val variants: List<ItemVariant>, private val options: List<VariantOption>, val categories: List<PackCategory>) :
    Parcelable {
    /**
     * Fields are read back in the order writeToParcel writes them: a count, then that many
     * entries, for variants, options and categories in turn.
     */
    private constructor (parcel: Parcel) : this(
        variants = mutableListOf<ItemVariant>().apply {
            repeat (parcel.readInt()) {
                add(ItemVariant.CREATOR.createFromParcel(parcel))
            }
        },
        options = mutableListOf<VariantOption>().apply {
            repeat(parcel.readInt()) {
                add(VariantOption.CREATOR.createFromParcel(parcel))
            }
        },
        categories = mutableListOf<PackCategory>().apply {
            repeat(parcel.readInt()) {
                add(PackCategory.CREATOR.createFromParcel(parcel))
            }
        },
    )

    fun findVariantById(variantId: Int): ItemVariant? {
        return variants.find {
            it.id == variantId
        }
    }

    fun findOptionById(optionId: Int): VariantOption? {
        return options.find {
            it.id == optionId
        }
    }

    /**
     * Every pack variant must resolve to a known variant whose options all resolve. Their summed
     * availability must reach the repetition, e.g. options of 1 and 2 cover a repetition of 3 but
     * not 4.
     */
    fun canFulfillPack(pack: Pack): Boolean {
        for (packVariant in pack.variants) {
            findVariantById(packVariant.variantId)?.let { variant ->
                var availability = 0
                for (optionId in variant.optionsIds) {
                    findOptionById(optionId)?.let { option ->
                        availability += option.availability
                    } ?: return false // Return false if an option ID is not matched
                }
                // Availability is pooled across all options of the variant, not checked option by
                // option.
                if (availability < packVariant.repetition) return false // Not enough availability
            } ?: return false // Return false if a variant ID is not matched
        }
        // A pack with no variants always passes.
        return true
    }

    /**
     Checks if a "Pack" contains multiple options for a single variant requiring a selection.
     - Parameter pack: The pack being reviewed.
     - Returns: True if the pack has more than one option select for a single variant.
     */
    fun hasMultiOptionVariantInPack(pack: Pack): Boolean {
        // Only catalog variants referenced by the pack are considered; pack variant ids missing
        // from the catalog are ignored here.
        return variants.filter { variant ->
            pack.variants.any { it.variantId == variant.id }
        }.any { it.optionsIds.size > 1 }
    }

    override fun describeContents() = 0

    /**
     * Each list is prefixed with its size so the parcel constructor knows how many entries to
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(variants.size)
        variants.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(categories.size)
        categories.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Catalog> {
        override fun createFromParcel(parcel: Parcel) = Catalog(parcel)

        override fun newArray(size: Int): Array<Catalog?> = arrayOfNulls(size)
    }
}
