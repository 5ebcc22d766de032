package com.jalverex.fever.data.plan.domain.model.selector

/**
 * The failure message is nullable, so a rule may have none.
 */
interface ItemToPurchaseRule {
    fun getMessageOnFailure(): String?
    fun getNeededItemTypes(): List<NeededItemTypes>
    fun isIncreasedBySelectedQuantity(): Boolean
}
