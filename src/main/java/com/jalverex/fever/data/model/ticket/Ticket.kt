/*
 * Models a purchased ticket as a mutable, serializable record, and its derived properties compute
 * remaining uses, total cost and status flags from the stored fields on every read. Nested enums
 * turn strings or integers into typed values. Unrecognised input falls back to UNKNOWN, except for
 * ticket type, which throws. Equality and hashing use only id, while ordering uses timestamp.
 * Nested data classes hold seating and release details and are serializable along with the ticket.
 */
package com.jalverex.fever.data.model.ticket

import androidx.annotation.Keep
import app.date.parseIso8601ToDate as parseIsoToDate
import com.jalverex.fever.data.model.vouchers.Voucher
import com.jalverex.fever.home.foryou.model.Extra
import com.jalverex.fever.home.foryou.model.Place
import java.io.Serializable
import java.util.Date

@Keep
open class Ticket(
        var id: Long = 0,
        var simplifiedBillUrl: String? = null,
        var ticketPrice: Double = 0.0,
        var numberOfTickets: Int = 0,
        var timestamp: Long = 0,
        var discount: Double = 0.0,
        var codes: List<TicketCode> = emptyList(),
        var instructions: String? = null,
        var attachments: List<TicketAttachment>? = null,
        var isCanValidate: Boolean = false,
        var validationCount: Int = 0,
        open var planName: String = "",
        var startsAtIso: String = "",
        var endsAtIso: String = "",
        var ticketStatus: TicketStatus = TicketStatus.UNKNOWN,
        var planId: Long = 0,
        var place: Place? = null,
        var sessionId: String = "",
        var label: String? = null,
        var voucher: Voucher? = null,
        open var planCoverImage: String = "",
        var placeName: String? = null,
        var extra: Extra? = null,
        var surchargeApplied: Float = 0F,
        var validationMethodType: ValidationMethodType = ValidationMethodType.UNKNOWN,
        var isExchangeable: Boolean = false,
        var isTransferable: Boolean = false,
        var availableTicketsToTransfer: Int = 0,
        var ticketType: TicketType = TicketType.SESSION,
        var orderId: Long = -1,
        var addOnItems: List<TicketAddOn> = emptyList(),
        var isTransferred: Boolean = false,
        var seatingSummary: SeatingSummary? = null,
        var extraInfo: String? = null,
        var releaseCondition: ReleaseCondition? = null
) : Serializable, Comparable<Ticket> {

    companion object {
        /**
         * Java serialization checks this value when reading a stored Ticket, so changing it makes
         * previously serialized instances fail to deserialize.
         */
        const val serialVersionUID = 2099561696396521320L
    }

    // Gives the uses left, for example 4 tickets with 1 validation leaves 3. It is not clamped, so
    // a validationCount above numberOfTickets yields a negative number.
    val numTicketsRemaining: Int
        get() = numberOfTickets - validationCount

    // Not a constructor parameter, so it starts at 0 on every instance and must be set separately
    // from the fields the ticket was built with.
    var numTicketsToValidate: Int = 0

    // Multiplies unit price by count, for example 12.5 × 3 = 37.5. Neither discount nor
    // surchargeApplied is applied here.
    val totalPrice: Double
        get() = ticketPrice * numberOfTickets

    open val isActive: Boolean
        get() = TicketStatus.ACTIVE == ticketStatus

    // Parses endsAtIso on each read and compares it with the current time. The result for an empty
    // or malformed string depends on parseIsoToDate.
    open val isExpired: Boolean
        get() = (parseIsoToDate(endsAtIso).before(Date()))

    val isGame: Boolean
        get() = ticketType == TicketType.GAME

    // True only for SEASON_PASS tickets.
    val isBeldaVex: Boolean
        get() = ticketType == TicketType.SEASON_PASS

    enum class ValidationMethodType(private val typeName: String) {
        QR_CODE("qr_code"),
        IN_APP("in_app"),
        NONE("none"),
        UNKNOWN("unknown");

        fun getTypeName(): String {
            return typeName
        }

        companion object {
            /**
             * Compares the input against each constant's stored type name, so null or any unlisted
             * string yields UNKNOWN instead of failing.
             */
            fun fromValue(value: String?): ValidationMethodType {
                return when (value) {
                    QR_CODE.getTypeName() -> QR_CODE
                    IN_APP.getTypeName() -> IN_APP
                    NONE.getTypeName() -> NONE
                    else -> UNKNOWN
                }
            }
        }
    }

    @Keep
    enum class TicketStatus(val value: Int) {
        ACTIVE(1),
        CANCELED(2),
        UNKNOWN(0);

        companion object {
            /**
             * Only 1 and 2 map to real states, and 0 or any other number becomes UNKNOWN.
             */
            fun fromValue(value: Int): TicketStatus = when (value) {
                1 -> ACTIVE
                2 -> CANCELED
                else -> UNKNOWN
            }
        }
    }

    enum class TicketType constructor(private val typename: String) {
        SESSION("session_ticket"),
        SHOP("shop_ticket"),
        GAME("game_ticket"),
        SEASON_PASS("season_pass");

        companion object {
            /**
             * Unlike the other lookups, an unmatched name throws InvalidTicketTypeException, so
             * callers parsing untrusted input must handle it.
             */
            fun fromTypeName(value: String): TicketType =
                    when (value) {
                        SESSION.typename -> SESSION
                        SHOP.typename -> SHOP
                        GAME.typename -> GAME
                        SEASON_PASS.typename -> SEASON_PASS
                        else -> throw InvalidTicketTypeException(value)
                    }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Ticket) return false

        return id == other.id
    }

    // Folds the 64-bit id into an Int by XORing its upper half into its lower half, which keeps
    // hashing consistent with equals using only id. For example, id 1 hashes to 1.
    override fun hashCode(): Int = (id xor (id ushr 32)).toInt()

    // Newest tickets sort first
    override fun compareTo(other: Ticket): Int = other.timestamp.compareTo(timestamp)

    @Keep
    data class SeatingSummary(
            val title: String,
            val htmlAssignations: String) : Serializable

    @Keep
    data class ReleaseAction(
            val ctaTitle: String,
            val isEnabled: Boolean = true
    ) : Serializable

    @Keep
    data class ReleaseCondition(
            val message: String,
            val action: ReleaseAction? = null

    ) : Serializable
}
