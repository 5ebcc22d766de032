/*
 * Describes a purchased ticket as it arrives in JSON, read through Moshi by the @Json key names,
 * together with three nested types for the seating summary, the release condition and that
 * condition's action. The outer class uses mutable fields that all carry defaults, while the
 * nested types use read-only fields whose required text fields have no default. The nesting
 * follows the JSON: a ticket may hold one SeatingSummaryDTO and one ReleaseConditionDTO, and a
 * condition may hold one ReleaseActionDTO.
 */
package com.jalverex.fever.data.model.ticket

import androidx.annotation.Keep
import com.jalverex.fever.data.model.plan.PlaceDTO
import com.jalverex.fever.data.model.vouchers.Voucher
import com.jalverex.fever.data.ticket.data.api.model.TicketAttachmentDTO
import com.jalverex.fever.home.foryou.model.Extra
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Server ticket record mapped by the JSON keys in @Json. Every field has a default, so a
 * key missing from the payload leaves that default: 0 for ids and counts, -1 for orderId,
 * "session_ticket" for type, and empty strings or lists for the non-null text and collections.
 */
data class TicketDTO(

    @Json(name = "id") var id: Long = 0,
    @Json(name = "simplified_bill_url") var simplifiedBillUrl: String? = null,
    @Json(name = "ticket_price") var ticketPrice: Double = 0.0,
    @Json(name = "num_tickets") var numberOfTickets: Int = 0,
    @Json(name = "timestamp") var timestamp: Long = 0,
    @Json(name = "discount_applied") var discount: Double = 0.0,
    @Json(name = "codes") var codes: List<TicketCodeDTO> = listOf(),
    @Json(name = "instructions") var instructions: String? = null,
    @Json(name = "attachments") var attachments: List<TicketAttachmentDTO>? = null,
    @Json(name = "can_validate") var isCanValidate: Boolean = false,
    @Json(name = "validated_count") var validationCount: Int = 0,
    @Json(name = "plan_name") var planName: String = "",
    @Json(name = "starts_at_iso") var startsAtIso: String = "",
    @Json(name = "ends_at_iso") var endsAtIso: String = "",
    @Json(name = "status") var status: Int = 0,
    @Json(name = "plan_id") var planId: Long = 0,
    @Json(name = "place") var place: PlaceDTO? = null,
    @Json(name = "session_id") var sessionId: String = "",
    @Json(name = "label") var label: String? = null,
    @Json(name = "voucher") var voucher: Voucher? = null,
    @Json(name = "plan_cover_image") var planCoverImage: String = "",
    @Json(name = "place_name") var placeName: String? = null,
    @Json(name = "plan_extra") var extra: Extra? = null,
    @Json(name = "surcharge_applied") var surchargeApplied: Float = 0f,
    @Json(name = "validation_method") var validationMethod: String? = null,
    @Json(name = "is_exchangeable") var isExchangeable: Boolean = false,
    @Json(name = "is_transferable") var isTransferable: Boolean = false,
    @Json(name = "number_of_available_tickets_to_transfer") var availableTicketsToTransfer: Int = 0,
    @Json(name = "ticket_type") var type: String = "session_ticket",
    @Json(name = "order_id") var orderId: Long = -1,
    @Json(name = "add_on_items") var addOnItems: List<TicketAddOnDTO> = listOf(),
    @Json(name = "is_transferred") var isTransferred: Boolean = false,
    @Json(name = "seating_summary") var seatingSummary: SeatingSummaryDTO? = null,
    @Json(name = "extra_info") var extraInfo: String? = null,
    @Json(name = "release_condition") var releaseCondition: ReleaseConditionDTO? = null,
) {

    // Both fields are non-null with no default, so an instance always carries a title together
    // with its assignations text. @Keep stops code shrinking from removing or renaming the class
    // and its members.
    @Keep
    data class SeatingSummaryDTO(
        @Json(name = "title") val title: String,
        @Json(name = "html_assignations") val htmlAssignations: String,
    ) : Serializable

    // "message" is required, while "action" is optional and defaults to null, so a condition can
    // exist with no action at all. Unlike the two other nested types, this one does not implement
    // Serializable.
    @Keep
    data class ReleaseConditionDTO(
        @Json(name = "message") val message: String,

        @Json(name = "action") val action: ReleaseActionDTO? = null,
    ) {

        /**
         * The "cta" text maps to ctaTitle. When "is_enabled" is absent the action counts as
         * enabled, because the default is true.
         */
        @Keep
        data class ReleaseActionDTO(
            @Json(name = "cta") val ctaTitle: String,
            @Json(name = "is_enabled") val isEnabled: Boolean = true,
        ) : Serializable
    }
}
