/*
 * Exposes a purchase rule's optional failure message, its needed item types and a quantity-related
 * flag.
 */
package com.jalverex.fever.data.plan.domain.model.selector

interface ItemToPurchaseRule {
    val messageOnFailure: String?
    val neededItemTypes: List<NeededItemTypes>
    val isIncreasedBySelectedQuantity: Boolean
}
