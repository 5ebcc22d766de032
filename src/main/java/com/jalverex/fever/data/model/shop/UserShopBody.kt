/*
 * Builds a request body from the user's pack choices. Each selection group of each pack becomes
 * one PackBody carrying that pack's sku, so a pack with two groups yields two entries.
 */
package com.jalverex.fever.data.model.shop

import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import com.squareup.moshi.Json

data class UserShopBody(
    @Json(name = "packs")
    val packs: List<PackBody>
) {
    companion object {
        /**
         * A pack whose selection list is empty adds nothing to packs.
         */
        fun fromPackSelections(currentPackList: List<PackSelection>): UserShopBody =
            UserShopBody(
                packs = currentPackList.flatMap { packSelection ->
                    packSelection.selection.map { selectionGroup ->
                        PackBody(
                            sku = packSelection.pack.sku,
                            // Options without a variant are grouped under -1 and left out
                            options = selectionGroup.selectedOptions
                                .groupBy { it.option?.id ?: -1 }
                                .mapNotNull {
                                    // Quantity is how many selected entries share an option id, so
                                    // ids 5, 5, 7 give (5, 2) and (7, 1).
                                    if (it.key != -1) OptionBody(
                                        id = it.key,
                                        quantity = it.value.size
                                    ) else null
                                }
                        )
                    }
                }
            )
    }
}
