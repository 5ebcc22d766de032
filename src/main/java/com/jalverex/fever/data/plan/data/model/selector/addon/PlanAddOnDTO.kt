/*
 * Declares the JSON shape of a plan add-on for Moshi, with nested enums that turn wire strings
 * into constants. The generated adapter fills each constructor parameter from the key in its @Json
 * annotation. A parameter with a Kotlin default keeps that default when its key is absent, and a
 * nullable parameter accepts null. Each enum constant repeats its wire string in value, so code
 * can get the string back without Moshi.
 */
package com.jalverex.fever.data.plan.data.model.selector.addon

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.data.model.selector.SharedAvailabilityRuleDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PlanAddOnDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "label") val label: String,
    @Json(name = "description") val description: String,
    @Json(name = "category") val category: Category,
    @Json(name = "pricing_type") val pricingType: PricingType,
    @Json(name = "price") val price: Double,
    @Json(name = "currency") val currency: String?,
    @Json(name = "purchasable_state") val purchasableState: PurchasableState,
    @Json(name = "is_selected_by_default") val isSelectedByDefault: Boolean = false,
    @Json(name = "rule") val rule: AddOnRuleDTO?,
    @Json(name = "view_configuration") val viewConfiguration: ViewConfigurationDTO,
    @Json(name = "item_type") val itemType: String,
    @Json(name = "cart_item_id") val cartItemId: Long?,
    @Json(name = "session_selector_group_hash") val sessionSelectorGroupHash: String?,
    @Json(name = "shared_availability_rule") val sharedAvailabilityRule: SharedAvailabilityRuleDTO? = null,
    @Json(name = "surcharge_per_ticket") val surchargePerTicket: Float = 0.0f,
    @Json(name = "requires_price_breakdown") val requiresPriceBreakdown: Boolean = false,
    @Json(name = "item_quantity_matching_rule") val quantityMatchingRule: QuantityMatchingRuleDTO? = null
) {
    @Keep
    enum class Category(val value: String) {
        GENERIC("generic"),
        @Json(name = "premium_refund_policy") PREMIUM_REFUND_POLICY("premium_refund_policy"),
        @Json(name = "donation") DONATION("donation"),
        @Json(name = "session_as_add_on") SESSION_AS_ADD_ON("session_as_add_on"),
    }

    @Keep
    enum class PricingType(val value: String) {
        @Json(name = "unknown") UNKNOWN("unknown"),
        @Json(name = "fixed_amount") FIXED_AMOUNT("fixed_amount"),
        @Json(name = "fixed_amount_per_individual_ticket") FIXED_AMOUNT_PER_INDIVIDUAL_TICKET("fixed_amount_per_individual_ticket"),
        @Json(name = "percentage_over_base_price") PERCENTAGE_OVER_BASE_PRICE("percentage_over_base_price"),
        @Json(name = "fixed_amount_per_matching_session_types") FIXED_AMOUNT_PER_MATCHING_SESSION_TYPES(
            "fixed_amount_per_matching_session_types",
        ),
    }

    /**
     * Maps purchasable_state; only the two strings below have a matching constant.
     */
    @Keep
    enum class PurchasableState(val value: String) {
        @Json(name = "enabled") ENABLED("enabled"),
        @Json(name = "disabled") DISABLED("disabled"),
    }
}
