/*
 * Serializable ticket add-on whose category enum maps wire strings to constants, either through
 * Moshi or through the lenient fromValue parser.
 */
package com.jalverex.fever.data.ticket.domain.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import checkout.pricing.BasePrice as Price
import java.io.Serializable

@Keep
data class TicketAddOn(
    val id: Long,
    val label: String,
    val category: Category,
    val description: String,
    val basePrice: Price
) : Serializable {

    @Keep
    enum class Category(val value: String) {
        GENERIC("generic"),
        /**
         * This annotation makes Moshi read and write the snake_case string for this constant.
         */
        @Json(name = "premium_refund_policy")
        PREMIUM_REFUND_POLICY("premium_refund_policy");

        companion object {
            // Any value other than "premium_refund_policy" falls back to GENERIC
            fun fromValue(value: String) : Category {
                // The comparison is exact and case-sensitive, so "Premium_Refund_Policy" yields
                // GENERIC.
                return if (value == "premium_refund_policy") PREMIUM_REFUND_POLICY else GENERIC
            }
        }
    }
}
