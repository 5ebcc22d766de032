package com.jalverex.fever.data.model.ticket

import androidx.annotation.Keep
import com.jalverex.fever.data.model.plan.PlaceDTO
import com.jalverex.fever.data.model.vouchers.Voucher
import com.jalverex.fever.data.ticket.data.api.model.TicketAttachmentDTO
import com.jalverex.fever.home.foryou.model.Extra
import serialization.SerializedName2
import java.io.Serializable

/**
 * Server ticket record mapped by the JSON keys in SerializedName2. Every field has a default, so a
 * key missing from the payload leaves that default: 0 for ids and counts, -1 for orderId,
 * "session_ticket" for type, and empty strings or lists for the non-null text and collections.
 */
data class TicketDTO(

    @SerializedName2(name = "id") var id: Long = 0,
    @SerializedName2(name = "simplified_bill_url") var simplifiedBillUrl: String? = null,
    @SerializedName2(name = "ticket_price") var ticketPrice: Double = 0.0,
    @SerializedName2(name = "num_tickets") var numberOfTickets: Int = 0,
    @SerializedName2(name = "timestamp") var timestamp: Long = 0,
    @SerializedName2(name = "discount_applied") var discount: Double = 0.0,
    @SerializedName2(name = "codes") var codes: List<TicketCodeDTO> = listOf(),
    @SerializedName2(name = "instructions") var instructions: String? = null,
    @SerializedName2(name = "attachments") var attachments: List<TicketAttachmentDTO>? = null,
    @SerializedName2(name = "can_validate") var isCanValidate: Boolean = false,
    @SerializedName2(name = "validated_count") var validationCount: Int = 0,
    @SerializedName2(name = "plan_name") var planName: String = "",
    @SerializedName2(name = "starts_at_iso") var startsAtIso: String = "",
    @SerializedName2(name = "ends_at_iso") var endsAtIso: String = "",
    @SerializedName2(name = "status") var status: Int = 0,
    @SerializedName2(name = "plan_id") var planId: Long = 0,
    @SerializedName2(name = "place") var place: PlaceDTO? = null,
    @SerializedName2(name = "session_id") var sessionId: String = "",
    @SerializedName2(name = "label") var label: String? = null,
    @SerializedName2(name = "voucher") var voucher: Voucher? = null,
    @SerializedName2(name = "plan_cover_image") var planCoverImage: String = "",
    @SerializedName2(name = "place_name") var placeName: String? = null,
    @SerializedName2(name = "plan_extra") var extra: Extra? = null,
    @SerializedName2(name = "surcharge_applied") var surchargeApplied: Float = 0f,
    @SerializedName2(name = "validation_method") var validationMethod: String? = null,
    @SerializedName2(name = "is_exchangeable") var isExchangeable: Boolean = false,
    @SerializedName2(name = "is_transferable") var isTransferable: Boolean = false,
    @SerializedName2(name = "number_of_available_tickets_to_transfer") var availableTicketsToTransfer: Int = 0,
    @SerializedName2(name = "ticket_type") var type: String = "session_ticket",
    @SerializedName2(name = "order_id") var orderId: Long = -1,
    @SerializedName2(name = "add_on_items") var addOnItems: List<TicketAddOnDTO> = listOf(),
    @SerializedName2(name = "is_transferred") var isTransferred: Boolean = false,
    @SerializedName2(name = "seating_summary") var seatingSummary: SeatingSummaryDTO? = null,
    @SerializedName2(name = "extra_info") var extraInfo: String? = null,
    @SerializedName2(name = "release_condition") var releaseCondition: ReleaseConditionDTO? = null,
) {

    // Seat summary for a ticket. htmlAssignations holds HTML markup rather than plain text, and
    // both fields are required because they have no defaults.
    @Keep
    data class SeatingSummaryDTO(
        @SerializedName2(name = "title") val title: String,
        @SerializedName2(name = "html_assignations") val htmlAssignations: String,
    ) : Serializable

    // Note on when the ticket is released. The message is required, while action is optional and
    // stays null when the payload has no "action" key.
    @Keep
    data class ReleaseConditionDTO(
        @SerializedName2(name = "message") val message: String,

        @SerializedName2(name = "action") val action: ReleaseActionDTO? = null,
    ) {

        @Keep
        data class ReleaseActionDTO(
            @SerializedName2(name = "cta") val ctaTitle: String,
            @SerializedName2(name = "is_enabled") val isEnabled: Boolean = true,
        ) : Serializable
    }
}
