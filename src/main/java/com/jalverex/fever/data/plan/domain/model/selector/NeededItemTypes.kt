/*
 * Names an item type by string, with minimum and maximum quantities as Ints.
 */
package com.jalverex.fever.data.plan.domain.model.selector

interface NeededItemTypes {
    val minQuantity: Int
    val maxQuantity: Int
    val type: String
}
