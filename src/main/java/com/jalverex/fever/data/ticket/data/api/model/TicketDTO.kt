/*
 * Describes a ticket from the API in JSON form so that Moshi can parse it. Each property is bound
 * to its snake_case key through @Json, and nested DTOs hold seating and release details. With
 * Moshi's Kotlin adapters, a property that has a default takes that value when its key is absent.
 * Non-null properties reject an explicit JSON null.
 */
package com.jalverex.fever.data.ticket.data.api.model

import com.squareup.moshi.Json

/**
 * Missing numeric keys read as zero, so a ticket without ticket_price gets 0.0, the same as a sent
 * price of zero. The exceptions are order_id, which falls back to -1, and ticket_type, which falls
 * back to "session_ticket".
 */
data class TicketDTO(
    @Json(name = "id")
    val id: Long = 0,
    @Json(name = "simplified_bill_url")
    val simplifiedBillUrl: String? = null,
    @Json(name = "ticket_price")
    val ticketPrice: Double = 0.0,
    @Json(name = "num_tickets")
    val numberOfTickets: Int = 0,
    @Json(name = "timestamp")
    val timestamp: Long = 0,
    @Json(name = "discount_applied")
    val discount: Double = 0.0,
    @Json(name = "codes")
    val codes: List<TicketCodeDTO> = emptyList(),
    @Json(name = "instructions")
    val instructions: String? = null,
    @Json(name = "attachments")
    val attachments: List<TicketAttachmentDTO>? = null,
    @Json(name = "can_validate")
    val isCanValidate: Boolean = false,
    @Json(name = "validated_count")
    val validationCount: Int = 0,
    @Json(name = "plan_name")
    val planName: String = "",
    @Json(name = "starts_at_iso")
    val startsAtIso: String = "",
    @Json(name = "ends_at_iso")
    val endsAtIso: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "plan_id")
    val planId: Long = 0,
    @Json(name = "place")
    val place: PlaceDTO? = null,
    @Json(name = "session_id")
    val sessionId: String = "",
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "voucher")
    val voucher: VoucherDTO? = null,
    @Json(name = "plan_cover_image")
    val planCoverImage: String = "",
    @Json(name = "place_name")
    val placeName: String? = null,
    @Json(name = "plan_extra")
    val extra: ExtraDTO? = null,
    @Json(name = "surcharge_applied")
    val surchargeApplied: Float = 0.0f,
    @Json(name = "validation_method")
    val validationMethod: String? = null,
    @Json(name = "is_exchangeable")
    val isExchangeable: Boolean = false,
    @Json(name = "is_transferable")
    val isTransferable: Boolean = false,
    @Json(name = "number_of_available_tickets_to_transfer")
    val availableTicketsToTransfer: Int = 0,
    @Json(name = "ticket_type")
    val type: String = "session_ticket",
    @Json(name = "order_id")
    val orderId: Long = -1L,
    @Json(name = "add_on_items")
    val addOnItems: List<TicketAddOnDTO> = emptyList(),
    @Json(name = "is_transferred")
    val isTransferred: Boolean = false,
    @Json(name = "seating_summary")
    val seatingSummary: SeatingSummaryDTO? = null,
    @Json(name = "extra_info")
    val extraInfo: String? = null,
    @Json(name = "release_condition")
    val releaseCondition: ReleaseConditionDTO? = null,
    @Json(name = "is_reschedulable")
    val isReschedulable: Boolean = false,
    @Json(name = "web_extension")
    val webExtension: WebExtensionDTO? = null
) {

    // Neither field has a default or is nullable, so a seating_summary object without title or
    // html_assignations fails parsing. It does not fall back to null.
    data class SeatingSummaryDTO(
        @Json(name = "title")
        val title: String,
        @Json(name = "html_assignations")
        val htmlAssignations: String
    )

    // The message key is required. The action field has no default but is nullable, so Moshi's
    // Kotlin adapters accept a missing or null action key as null.
    data class ReleaseConditionDTO(
        @Json(name = "message")
        val message: String,

        @Json(name = "action")
        val action: ReleaseActionDTO?
    ) {
        /**
         * Both cta and is_enabled must be present and non-null. Otherwise the enclosing
         * release_condition fails to parse.
         */
        data class ReleaseActionDTO(
            @Json(name = "cta")
            val ctaTitle: String,

            @Json(name = "is_enabled")
            val isEnabled: Boolean
        )
    }

}
