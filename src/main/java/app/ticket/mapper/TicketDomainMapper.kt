/*
 * Copies a Ticket field by field into a Reservation. Each nested object becomes its storage
 * counterpart, and the codes, add-ons and metro stations become new RealmLists, which are empty
 * when the ticket's lists are empty. map builds the ticket's own parts inline and hands the place
 * to destination. Enums are stored as strings: the validation method by its type name, the status
 * and add-on category by value, and the city's loyalty type by enum name. Optional parts stay null
 * when absent. TicketEntityMapper reads these fields back, so a field added here needs its
 * counterpart there.
 */
package app.ticket.mapper

import app.booking.ActionButton
import app.booking.BookingFlags
import app.booking.Destination
import app.booking.ImageSet
import app.booking.InfoSection
import app.booking.Money
import app.booking.Notice
import app.booking.Product
import app.booking.PromoCode
import app.booking.Reservation
import app.booking.Tile
import app.booking.Venue
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.home.foryou.model.Place
import io.realm.RealmList

/** Turns a ticket into the entity that the tickets store keeps for offline use. */
class TicketDomainMapper {

    /**
     * Holds no state and builds a fresh Reservation on each call. For example, a ticket with two
     * codes and no voucher gives a two-element codes RealmList and a null voucher.
     */
    fun map(ticket: Ticket): Reservation = Reservation(
        id = ticket.id,
        ticketPrice = ticket.ticketPrice,
        numberOfTickets = ticket.numberOfTickets,
        timestamp = ticket.timestamp,
        discount = ticket.discount,
        codes = ticket.codes.mapTo(RealmList()) { Tile(it.id, it.image, it.code) },
        instructions = ticket.instructions,
        canValidate = ticket.isCanValidate,
        validationCount = ticket.validationCount,
        validationMethod = ticket.validationMethodType.getTypeName(),
        planName = ticket.planName,
        startsAtIso = ticket.startsAtIso,
        endsAtIso = ticket.endsAtIso,
        status = ticket.ticketStatus.value,
        planId = ticket.planId,
        place = ticket.place?.let(::destination),
        sessionId = ticket.sessionId,
        label = ticket.label,
        voucher = ticket.voucher?.let {
            // The arguments are positional, so their order must follow PromoCode's constructor.
            // That order differs from the one Voucher takes in TicketEntityMapper. Null colors
            // stay null; otherwise they are copied into a RealmList.
            PromoCode(
                it.code, it.title, it.description, it.image, it.bigImage, it.colors?.toCollection(RealmList()),
                it.textColor, it.expiration, it.quantity, it.currency, it.canApply, it.maxUses, it.shareMessage,
                it.shareUrl, it.benefitPreview,
            )
        },
        planCoverImage = ticket.planCoverImage,
        placeName = ticket.placeName,
        numTicketsToValidate = ticket.numTicketsToValidate,
        extra = ticket.extra?.let { BookingFlags(it.isTimeless, it.is3dsRequired, it.isUrgency) },
        surchargeApplied = ticket.surchargeApplied,
        orderId = ticket.orderId,
        addOnList = ticket.addOnItems.mapTo(RealmList()) {
            // The category is flattened to its value, and the base price is copied into Money.
            Product(it.id, it.label, it.category.value, it.description, Money(it.basePrice.amount, it.basePrice.currency))
        },
        seatingSummary = ticket.seatingSummary?.let { InfoSection(it.title, it.htmlAssignations) },
        releaseCondition = ticket.releaseCondition?.let { condition ->
            Notice(condition.message, condition.action?.let { ActionButton(it.ctaTitle, it.isEnabled) })
        },
    )

    /**
     * Builds the stored place: the place's name goes to placeName and isHidden goes to hidden. A
     * null city gives a null Venue.
     */
    private fun destination(place: Place) = Destination(
        id = place.id,
        currency = place.currency,
        placeName = place.name,
        latitude = place.latitude,
        longitude = place.longitude,
        locale = place.locale,
        city = place.city?.let {
            // Positional arguments, ending with the city's loyalty type stored by its enum name.
            Venue(
                it.id, it.code, it.name, it.photo, it.phone, it.currency, it.locale, it.latitude, it.longitude,
                it.radius, it.loyaltyType.name,
            )
        },
        metroStations = place.metroStations.mapTo(RealmList()) { ImageSet(it.id, it.name, it.images.toCollection(RealmList())) },
        address = place.address,
        hidden = place.isHidden,
    )
}
