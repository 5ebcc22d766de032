/*
 * Describes one booking as a Realm object that links to other stored model objects rather than
 * embedding their fields: a single place and a list of places, an optional PromoCode voucher,
 * optional extras, seating and release notices, and lists of codes and add-on products, alongside
 * price, ticket counts, validation and timing data.
 */
package app.booking

import io.realm.RealmList
import io.realm.RealmObject

/**
 * The class is declared open and every parameter has a default because Realm subclasses model
 * classes and creates them without arguments.
 */
open class Reservation (
    var id: Long = 0L,
    var ticketPrice: Double = 0.0,
    var numberOfTickets: Int = 0,
    var timestamp: Long = 0,
    var discount: Double = 0.0,
    var codes: RealmList<Tile>? = null,
    var instructions: String? = null,
    var canValidate: Boolean = false,
    var validationCount: Int = 0,
    var validationMethod: String? = null,
    var planName: String = "",
    var startsAtIso: String = "",
    var endsAtIso: String = "",
    var status: Int = 0,
    var planId: Long = 0L,
    var place: Destination? = null,
    var places: RealmList<Destination>? = null,
    var sessionId: String = "",
    var label: String? = null,
    var voucher: PromoCode? = null,
    var planCoverImage: String = "",
    var placeName: String? = null,
    var numTicketsToValidate: Int = 0,
    var extra: BookingFlags? = null,
    var multiplePlaces: Boolean = false,
    var surchargeApplied: Float = 0f,
    var orderId: Long = 0L,
    var addOnList: RealmList<Product>? = null,
    var seatingSummary: InfoSection? = null,
    var releaseCondition: Notice? = null
): RealmObject()
