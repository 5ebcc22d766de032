package com.jalverex.fever.data.ticket.data.api.model

import json.JsonField

data class TicketDTO(
    @JsonField(name = "id")
    val id: Long = 0,
    @JsonField(name = "simplified_bill_url")
    val simplifiedBillUrl: String? = null,
    @JsonField(name = "ticket_price")
    val ticketPrice: Double = 0.0,
    @JsonField(name = "num_tickets")
    val numberOfTickets: Int = 0,
    @JsonField(name = "timestamp")
    val timestamp: Long = 0,
    @JsonField(name = "discount_applied")
    val discount: Double = 0.0,
    @JsonField(name = "codes")
    val codes: List<TicketCodeDTO> = emptyList(),
    @JsonField(name = "instructions")
    val instructions: String? = null,
    @JsonField(name = "attachments")
    val attachments: List<TicketAttachmentDTO>? = null,
    @JsonField(name = "can_validate")
    val isCanValidate: Boolean = false,
    @JsonField(name = "validated_count")
    val validationCount: Int = 0,
    @JsonField(name = "plan_name")
    val planName: String = "",
    @JsonField(name = "starts_at_iso")
    val startsAtIso: String = "",
    @JsonField(name = "ends_at_iso")
    val endsAtIso: String = "",
    @JsonField(name = "status")
    val status: Int = 0,
    @JsonField(name = "plan_id")
    val planId: Long = 0,
    @JsonField(name = "place")
    val place: PlaceDTO? = null,
    @JsonField(name = "session_id")
    val sessionId: String = "",
    @JsonField(name = "label")
    val label: String? = null,
    @JsonField(name = "voucher")
    val voucher: VoucherDTO? = null,
    @JsonField(name = "plan_cover_image")
    val planCoverImage: String = "",
    @JsonField(name = "place_name")
    val placeName: String? = null,
    @JsonField(name = "plan_extra")
    val extra: ExtraDTO? = null,
    @JsonField(name = "surcharge_applied")
    val surchargeApplied: Float = 0.0f,
    @JsonField(name = "validation_method")
    val validationMethod: String? = null,
    @JsonField(name = "is_exchangeable")
    val isExchangeable: Boolean = false,
    @JsonField(name = "is_transferable")
    val isTransferable: Boolean = false,
    @JsonField(name = "number_of_available_tickets_to_transfer")
    val availableTicketsToTransfer: Int = 0,
    @JsonField(name = "ticket_type")
    val type: String = "session_ticket",
    @JsonField(name = "order_id")
    val orderId: Long = -1L,
    @JsonField(name = "add_on_items")
    val addOnItems: List<TicketAddOnDTO> = emptyList(),
    @JsonField(name = "is_transferred")
    val isTransferred: Boolean = false,
    @JsonField(name = "seating_summary")
    val seatingSummary: SeatingSummaryDTO? = null,
    @JsonField(name = "extra_info")
    val extraInfo: String? = null,
    @JsonField(name = "release_condition")
    val releaseCondition: ReleaseConditionDTO? = null,
    @JsonField(name = "is_reschedulable")
    val isReschedulable: Boolean = false,
    @JsonField(name = "web_extension")
    val webExtension: WebExtensionDTO? = null
) {

    // Both fields are non-null with no default, unlike the outer ticket, so a seating_summary
    // object must carry title and html_assignations. htmlAssignations holds markup as text, not
    // parsed here.
    data class SeatingSummaryDTO(
        @JsonField(name = "title")
        val title: String,
        @JsonField(name = "html_assignations")
        val htmlAssignations: String
    )

    // message is required, but action may be null, so a release condition can carry a message with
    // no call to action.
    data class ReleaseConditionDTO(
        @JsonField(name = "message")
        val message: String,

        @JsonField(name = "action")
        val action: ReleaseActionDTO?
    ) {
        /**
         * ctaTitle reads the "cta" key. isEnabled has no default, so an action object must state
         * whether it is enabled.
         */
        data class ReleaseActionDTO(
            @JsonField(name = "cta")
            val ctaTitle: String,

            @JsonField(name = "is_enabled")
            val isEnabled: Boolean
        )
    }

}
