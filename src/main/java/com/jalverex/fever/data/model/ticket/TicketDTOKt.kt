/*
 * Turns a TicketDTO into the domain Ticket, copying most fields as they are and converting nested
 * objects through mapper extensions. Status, validation method and type are not copied raw; they
 * are resolved through lookup functions on Ticket's nested types. Attachments, place, seating
 * summary and release condition go through safe calls, so each one stays null when the DTO lacks
 * it.
 */
package com.jalverex.fever.data.model.ticket

import com.jalverex.fever.data.model.plan.toPlace

/**
 * Codes are mapped without a safe call, so this DTO field is non-null, unlike attachments or
 * place.
 */
fun TicketDTO.toTicket(): Ticket {
    return Ticket(
        id = id,
        simplifiedBillUrl = simplifiedBillUrl,
        ticketPrice = ticketPrice,
        numberOfTickets = numberOfTickets,
        timestamp = timestamp,
        discount = discount,
        codes = codes.toTicketCodes(),
        instructions = instructions,
        attachments = attachments?.toTicketAttachments(),
        isCanValidate = isCanValidate,
        validationCount = validationCount,
        planName = planName,
        startsAtIso = startsAtIso,
        endsAtIso = endsAtIso,
        ticketStatus = Ticket.TicketStatus.fromValue(status),
        planId = planId,
        place = place?.toPlace(),
        sessionId = sessionId,
        label = label,
        voucher = voucher,
        planCoverImage = planCoverImage,
        placeName = placeName,
        extra = extra,
        surchargeApplied = surchargeApplied,
        validationMethodType = Ticket.ValidationMethodType.fromValue(validationMethod),
        isExchangeable = isExchangeable,
        isTransferable = isTransferable,
        availableTicketsToTransfer = availableTicketsToTransfer,
        ticketType = Ticket.TicketType.fromTypeName(type),
        orderId = orderId,
        addOnItems = addOnItems.toTicketAddOnList(),
        isTransferred = isTransferred,
        seatingSummary = seatingSummary?.toSeatingSummary(),
        extraInfo = extraInfo,
        releaseCondition = releaseCondition?.toReleaseCondition(),
    )
}

fun TicketDTO.SeatingSummaryDTO.toSeatingSummary(): Ticket.SeatingSummary {
    return Ticket.SeatingSummary(
        title = title,
        htmlAssignations = htmlAssignations,
    )
}

/**
 * A missing action stays null, so a release condition may carry only its message.
 */
fun TicketDTO.ReleaseConditionDTO.toReleaseCondition(): Ticket.ReleaseCondition {
    return Ticket.ReleaseCondition(
        message = message,
        action = action?.toReleaseAction(),
    )
}

/**
 * Copies the button title and the enabled flag unchanged.
 */
fun TicketDTO.ReleaseConditionDTO.ReleaseActionDTO.toReleaseAction(): Ticket.ReleaseAction {
    return Ticket.ReleaseAction(
        ctaTitle = ctaTitle,
        isEnabled = isEnabled,
    )
}
