package com.jalverex.fever.data.model.purchase_flow.responses

import androidx.annotation.Keep
import com.jalverex.fever.data.model.purchase_flow.CartPackItem
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import com.jalverex.fever.data.purchaseflow.data.model.SessionsLabelsInfoDTO
import com.jalverex.fever.loyalty.data.model.LoyaltyPrepareBookDTO
import com.jalverex.fever.bridarex.data.model.remote.SeatingSelectorMapDTO
import com.squareup.moshi.Json

/**
 * Response body for preparing a booking cart. Properties with defaults fall back to them when
 * absent from the payload, assuming the deserializer honours Kotlin defaults; cartId,
 * hasWeltaNia, createdAt, preparedAt, total, currency and extra have no default.
 * totalStrikethroughPrice defaults to -1.0f as a sentinel rather than zero, so a real zero
 * strikethrough stays distinguishable from an absent one. priceBreakdownItems, seatingSelectorMap,
 * totalTaxBase and taxItems may still be null.
 */
@Keep
data class PrepareBookResponse(
    @Json(name = "cart_id") val cartId: String,
    @Json(name = "session_items") val sessionItems: List<CartSessionItem> = emptyList(),
    @Json(name = "pack_items") val packItems: List<CartPackItem> = emptyList(),
    @Json(name = "has_booking_questions") val hasWeltaNia: Boolean,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "prepared_at") val preparedAt: String,
    @Json(name = "total") val total: Double,
    @Json(name = "currency") val currency: String,
    @Json(name = "seating_selector_map") var seatingSelectorMap: SeatingSelectorMapDTO? = null,
    @Json(name = "user_confirmation_messages") val cartUserConfirmationMessages: List<String>? = null,
    @Json(name = "total_surcharge_per_transaction") val totalSurchargePerTransaction: Double = 0.0,
    @Json(name = "total_surcharge_per_transaction_text") val totalSurchargePerTransactionText: String? = null,
    @Json(name = "total_surcharge_per_ticket") val totalSurchargePerTicket: Double = 0.0,
    @Json(name = "total_surcharge") val totalSurcharge: Double = 0.0,
    @Json(name = "requires_captcha") val requiresCaptcha: Boolean = false,
    @Json(name = "requires_invisible_captcha") val requiresInvisibleCaptcha: Boolean = false,
    @Json(name = "add_on_items") val addOnItems: List<CheckoutAddOnDTO> = emptyList(),
    @Json(name = "price_breakdown_items") val priceBreakdownItems: List<PriceBreakdownDTO<Any>>? = emptyList(),
    @Json(name = "loyalty") val loyalty: LoyaltyPrepareBookDTO? = null,
    @Json(name = "total_tax_base") var totalTaxBase: Double? = null,
    @Json(name = "tax_items") var taxItems: List<TaxItemDTO>? = null,
    @Json(name = "plan_extra_data") val extra: PlanExtraData,
    @Json(name = "required_purchase_terms") val requiredPurchaseTerms: String? = null,
    @Json(name = "required_purchase_terms_checked_by_default") val requiredPurchaseTermsCheckedByDefault: Boolean? = null,
    @Json(name = "sessions_labels_info") val sessionsLabelsInfo: List<SessionsLabelsInfoDTO> = emptyList(),
    @Json(name = "requires_voucher") val requiresVoucher: Boolean? = null,
    @Json(name = "total_strikethrough_price") val totalStrikethroughPrice: Float = -1.0f,
) {
    // Joins the confirmation messages one per line, e.g. ["A", "B"] gives "A\nB". A null list
    // gives an empty string, and so does an empty list, so callers cannot tell the two apart from
    // this value.
    val formattedUserConfirmationMessage: String
        get() = cartUserConfirmationMessages?.joinToString("\n") ?: ""
}
