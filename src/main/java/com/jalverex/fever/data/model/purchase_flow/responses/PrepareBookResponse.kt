package com.jalverex.fever.data.model.purchase_flow.responses

import androidx.annotation.Keep
import com.jalverex.fever.data.model.purchase_flow.CartPackItem
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import com.jalverex.fever.data.purchaseflow.data.model.SessionsLabelsInfoDTO
import com.jalverex.fever.loyalty.data.model.LoyaltyPrepareBookDTO
import com.jalverex.fever.bridarex.data.model.remote.SeatingSelectorMapDTO
import serialization.SerializedName2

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
    @SerializedName2(name = "cart_id") val cartId: String,
    @SerializedName2(name = "session_items") val sessionItems: List<CartSessionItem> = emptyList(),
    @SerializedName2(name = "pack_items") val packItems: List<CartPackItem> = emptyList(),
    @SerializedName2(name = "has_booking_questions") val hasWeltaNia: Boolean,
    @SerializedName2(name = "created_at") val createdAt: String,
    @SerializedName2(name = "prepared_at") val preparedAt: String,
    @SerializedName2(name = "total") val total: Double,
    @SerializedName2(name = "currency") val currency: String,
    @SerializedName2(name = "seating_selector_map") var seatingSelectorMap: SeatingSelectorMapDTO? = null,
    @SerializedName2(name = "user_confirmation_messages") val cartUserConfirmationMessages: List<String>? = null,
    @SerializedName2(name = "total_surcharge_per_transaction") val totalSurchargePerTransaction: Double = 0.0,
    @SerializedName2(name = "total_surcharge_per_transaction_text") val totalSurchargePerTransactionText: String? = null,
    @SerializedName2(name = "total_surcharge_per_ticket") val totalSurchargePerTicket: Double = 0.0,
    @SerializedName2(name = "total_surcharge") val totalSurcharge: Double = 0.0,
    @SerializedName2(name = "requires_captcha") val requiresCaptcha: Boolean = false,
    @SerializedName2(name = "requires_invisible_captcha") val requiresInvisibleCaptcha: Boolean = false,
    @SerializedName2(name = "add_on_items") val addOnItems: List<CheckoutAddOnDTO> = emptyList(),
    @SerializedName2(name = "price_breakdown_items") val priceBreakdownItems: List<PriceBreakdownDTO<Any>>? = emptyList(),
    @SerializedName2(name = "loyalty") val loyalty: LoyaltyPrepareBookDTO? = null,
    @SerializedName2(name = "total_tax_base") var totalTaxBase: Double? = null,
    @SerializedName2(name = "tax_items") var taxItems: List<TaxItemDTO>? = null,
    @SerializedName2(name = "plan_extra_data") val extra: PlanExtraData,
    @SerializedName2(name = "required_purchase_terms") val requiredPurchaseTerms: String? = null,
    @SerializedName2(name = "required_purchase_terms_checked_by_default") val requiredPurchaseTermsCheckedByDefault: Boolean? = null,
    @SerializedName2(name = "sessions_labels_info") val sessionsLabelsInfo: List<SessionsLabelsInfoDTO> = emptyList(),
    @SerializedName2(name = "requires_voucher") val requiresVoucher: Boolean? = null,
    @SerializedName2(name = "total_strikethrough_price") val totalStrikethroughPrice: Float = -1.0f,
) {
    // Joins the confirmation messages one per line, e.g. ["A", "B"] gives "A\nB". A null list
    // gives an empty string, and so does an empty list, so callers cannot tell the two apart from
    // this value.
    val formattedUserConfirmationMessage: String
        get() = cartUserConfirmationMessages?.joinToString("\n") ?: ""
}
