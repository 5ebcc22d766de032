package com.jalverex.fever.data.model.purchase_flow.responses

import androidx.annotation.Keep
import dq0.g_2
import java.io.Serializable

@Keep
data class CheckoutAddOnDTO(
    @g_2(name = "add_on_id")
    val id: Long,
    @g_2(name = "label")
    val label: String,
    @g_2(name = "category")
    val category: Category,
    @g_2(name = "description")
    val description: String,
    @g_2(name = "base_price")
    val basePrice: BasePriceDTO,
) : Serializable {
    @Keep
    enum class Category(val value: String) {
        GENERIC("generic"),

        /**
         * Only this constant carries a g_2 name; GENERIC has none, while value holds the same
         * string for both.
         */
        @g_2(name = "premium_refund_policy")
        PREMIUM_REFUND_POLICY("premium_refund_policy")
    }
}
