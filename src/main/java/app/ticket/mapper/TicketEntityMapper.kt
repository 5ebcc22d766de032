/*
 * Rebuilds a Ticket from a stored Reservation, the reverse of TicketDomainMapper. A null entity
 * yields null through let. The stored strings go back through fromValue for the status, validation
 * method, add-on category and loyalty type. Null stored lists become empty lists through orEmpty,
 * and the place's missing strings become empty strings. numTicketsToValidate is not a constructor
 * argument here, so it is set in apply after the Ticket is built.
 */
package app.ticket.mapper

import app.booking.Destination
import app.booking.Reservation
import checkout.pricing.BasePrice
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.data.city.domain.LoyaltyType
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.data.model.ticket.TicketAddOn
import com.jalverex.fever.data.model.ticket.TicketCode
import com.jalverex.fever.data.model.vouchers.Voucher
import com.jalverex.fever.data.plan.domain.model.plan.MetroStation
import com.jalverex.fever.home.foryou.model.Extra
import com.jalverex.fever.home.foryou.model.Place

/** Rebuilds a ticket from the entity that the tickets store kept; no entity gives no ticket. */
class TicketEntityMapper {

    /**
     * For example, an entity whose codes and addOnList are null gives a Ticket with two empty
     * lists. Its other nullable parts, such as the voucher, extra, seating summary and release
     * condition, stay null.
     */
    fun map(entity: Reservation?): Ticket? = entity?.let { stored ->
        Ticket(
            id = stored.id,
            ticketPrice = stored.ticketPrice,
            numberOfTickets = stored.numberOfTickets,
            timestamp = stored.timestamp,
            discount = stored.discount,
            codes = stored.codes.orEmpty().map { TicketCode(it.id, it.image, it.code) },
            instructions = stored.instructions,
            isCanValidate = stored.canValidate,
            validationCount = stored.validationCount,
            planName = stored.planName,
            startsAtIso = stored.startsAtIso,
            endsAtIso = stored.endsAtIso,
            ticketStatus = Ticket.TicketStatus.fromValue(stored.status),
            planId = stored.planId,
            place = stored.place?.let(::place),
            sessionId = stored.sessionId,
            label = stored.label,
            voucher = stored.voucher?.let {
                // The arguments are positional in Voucher's own order, which is not the order
                // PromoCode uses. The stored colors are copied into a plain List with toList, and
                // null colors stay null.
                Voucher(
                    it.code, it.title, it.description, it.image, it.bigImage, it.colors?.toList(), it.textColor,
                    it.expiration, it.canApply, it.maxUses, it.quantity, it.currency, it.shareUrl, it.shareMessage,
                    it.benefitPreview,
                )
            },
            planCoverImage = stored.planCoverImage,
            placeName = stored.placeName,
            extra = stored.extra?.let { Extra(it.timeless, it.is3dsRequired, it.isUrgency) },
            surchargeApplied = stored.surchargeApplied,
            validationMethodType = Ticket.ValidationMethodType.fromValue(stored.validationMethod),
            orderId = stored.orderId,
            addOnItems = stored.addOnList.orEmpty().map {
                // A missing stored basePrice becomes BasePrice(0.0, ""), and the category string
                // is turned back into a Category by fromValue.
                TicketAddOn(
                    it.id, it.label, TicketAddOn.Category.fromValue(it.category), it.description,
                    BasePrice(it.basePrice?.amount ?: 0.0, it.basePrice?.currency.orEmpty()),
                )
            },
            seatingSummary = stored.seatingSummary?.let { Ticket.SeatingSummary(it.title, it.htmlAssignations) },
            releaseCondition = stored.releaseCondition?.let { notice ->
                Ticket.ReleaseCondition(notice.message, notice.action?.let { Ticket.ReleaseAction(it.ctaTitle, it.isEnabled) })
            },
        ).apply { numTicketsToValidate = stored.numTicketsToValidate }
    }

    /**
     * The stored placeName becomes the Place's name. A null currency, locale or address becomes
     * "". Latitude, longitude and hidden are copied unchanged.
     */
    private fun place(stored: Destination) = Place(
        id = stored.id,
        name = stored.placeName.orEmpty(),
        currency = stored.currency.orEmpty(),
        latitude = stored.latitude,
        longitude = stored.longitude,
        locale = stored.locale.orEmpty(),
        city = stored.city?.let {
            // Named arguments map the Venue's lat, lng and rad onto latitude, longitude and
            // radius. The stored loyalty type string is turned back with LoyaltyType.fromValue.
            City(
                id = it.id, code = it.code, name = it.name, photo = it.photo, phone = it.phone, latitude = it.lat,
                longitude = it.lng, radius = it.rad, currency = it.currency, locale = it.locale,
                loyaltyType = LoyaltyType.fromValue(it.loyaltyType),
            )
        },
        metroStations = stored.metroStations.orEmpty().map { MetroStation(it.id.orEmpty(), it.name.orEmpty(), it.images.orEmpty()) },
        address = stored.address.orEmpty(),
        isHidden = stored.hidden,
    )
}
