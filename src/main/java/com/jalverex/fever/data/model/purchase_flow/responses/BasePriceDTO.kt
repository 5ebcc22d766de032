package com.jalverex.fever.data.model.purchase_flow.responses

import androidx.annotation.Keep
import dq0.g_2

/**
 * Keep stops shrinking from removing or renaming this class, whose fields are read by name.
 */
@Keep
data class BasePriceDTO(
    @g_2(name = "amount")
    val amount: Double,
    @g_2(name = "currency")
    val currency: String
) {
    /**
     * Left empty so extension functions can hang off BasePriceDTO.Companion.
     */
    companion object
}
