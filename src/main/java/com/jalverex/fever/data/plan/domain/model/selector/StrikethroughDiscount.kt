/*
 * Holds a strikethrough price and percentage text, each with a default, and decides from the price
 * alone whether to show the strikethrough.
 */
package com.jalverex.fever.data.plan.domain.model.selector

import java.io.Serializable

private const val DEFAULT_VALUE_PERCENTAGE: String = ""

private const val DEFAULT_VALUE_PRICE: Double = 0.0

data class StrikethroughDiscount(
    val price: Double = DEFAULT_VALUE_PRICE,
    val percentage: String = DEFAULT_VALUE_PERCENTAGE
) : Serializable {

    fun shouldShowStrikethrough(isStrikethroughAddOnsFlagEnabled : Boolean): Boolean {
        // The strikethrough shows when the flag is on and the price is not 0.0, whatever the
        // percentage holds; for example 12.5 shows and 0.0 does not.
        return isStrikethroughAddOnsFlagEnabled && price != DEFAULT_VALUE_PRICE
    }

}
