package com.jalverex.fever.data.model.purchase_flow.responses

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.io.Serializable

@Keep
data class CheckoutAddOnDTO(
    @Json(name = "add_on_id")
    val id: Long,
    @Json(name = "label")
    val label: String,
    @Json(name = "category")
    val category: Category,
    @Json(name = "description")
    val description: String,
    @Json(name = "base_price")
    val basePrice: BasePriceDTO,
) : Serializable {
    @Keep
    enum class Category(val value: String) {
        GENERIC("generic"),

        /**
         * Only this constant carries a @Json name; GENERIC has none, while value holds the same
         * string for both.
         */
        @Json(name = "premium_refund_policy")
        PREMIUM_REFUND_POLICY("premium_refund_policy")
    }
}
