/*
 * Domain model of a ticket add-on whose price is a BasePrice imported under the alias
 * PaymentEvent, with a nested Category enum that turns raw category strings into known values.
 */
package com.jalverex.fever.data.model.ticket

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.io.Serializable
import checkout.pricing.BasePrice as PaymentEvent

@Keep
data class TicketAddOn(
    val id: Long,
    val label: String,
    val category: Category,
    val description: String,
    val basePrice: PaymentEvent
) : Serializable {
    @Keep
    enum class Category(val value: String) {
        GENERIC("generic"),
        @Json(name = "premium_refund_policy")
        PREMIUM_REFUND_POLICY("premium_refund_policy");

        companion object {
            /**
             * Only "premium_refund_policy" matches, and any other string, including "generic" or
             * an empty one, gives GENERIC, so this never throws.
             */
            fun fromValue(value: String): Category = when (value) {
                PREMIUM_REFUND_POLICY.value -> PREMIUM_REFUND_POLICY
                else -> GENERIC
            }
        }
    }
}
