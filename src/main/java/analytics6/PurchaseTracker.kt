/*
 * Declares the analytics contract for the ticket purchase flow, from screen views and ticket
 * selection through checkout, payment attempts, errors and confirmation. Most methods take the
 * current BookingInfo, so an implementation can attach booking context to each event. Only
 * trackViewed, trackUserAction, trackLocation and trackPaymentResult take no BookingInfo. The
 * interface extends PaymentEventListener, so one implementation serves as both purchase tracker
 * and payment listener. Two different payment method types are imported under aliases:
 * PaymentMethod2 is the tokenization type, and PaymentMethodType is the checkout2 one.
 */
package analytics6

import app.booking.model.BookingInfo
import app.payment.tokenization.InstallmentPlan
import app.payment.tokenization.PaymentMethod as PaymentMethod2
import app.search3.Parameters
import app.loyalty.LoyaltyReward
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import card.CardBrand
import checkout2.PaymentMethod2 as PaymentMethodType
import payment.tracking.PaymentEventListener

interface PurchaseTracker : PaymentEventListener {

    fun trackViewed(screen: String?, origin: Long, source: Long)

    fun trackUserAction(screen: String, element: String, action: String)

    fun trackLocation(lat: Double, long: Double)

    fun trackTicketSelected(
        bookingInfo: BookingInfo,
        ticketId: Long,
        source: String?,
        purchaseSource: String?,
        isTransferable: Boolean?,
        trackingInfo: Parameters?,
    )

    fun trackCheckoutStarted(bookingInfo: BookingInfo)

    fun trackTicketsChanged(
        bookingInfo: BookingInfo,
        updatedTickets: List<InstallmentPlan>,
        oldEntries: InstallmentPlan,
    )

    fun trackBookingToggled(bookingInfo: BookingInfo, isFree: Boolean)

    fun trackTicketsReserved(bookingInfo: BookingInfo)

    fun trackVoucherToggle(bookingInfo: BookingInfo, status: Boolean)

    fun trackPaymentMethodSelected(bookingInfo: BookingInfo)

    fun trackPurchaseStep(
        bookingInfo: BookingInfo,
        paymentMethod: PaymentMethod2?,
        paymentContent: String,
        paymentType: String?,
        loyaltyStatus: String?,
        keyword: String?,
    )

    fun trackPaymentAttempt(
        bookingInfo: BookingInfo,
        voucher: String?,
        method: PaymentMethodType,
        methodId: String?,
        paymentGateway: String?,
        brand: CardBrand?,
    )

    fun trackPurchaseSucceeded(bookingInfo: BookingInfo)

    fun trackCartItemUpdated(bookingInfo: BookingInfo, item: CartSessionItem, status: Boolean)

    fun trackCartCleared(bookingInfo: BookingInfo)

    fun trackCheckoutAbandoned(bookingInfo: BookingInfo)

    fun trackBookingConfirmation(bookingInfo: BookingInfo, origin: Boolean)

    fun trackCheckoutViewed(bookingInfo: BookingInfo)

    /**
     * errorCode defaults to -1 and errorDescription to an empty string. Because later parameters
     * have no defaults, a caller who omits either one must pass the following arguments by name.
     */
    fun trackPurchaseError(
        bookingInfo: BookingInfo,
        voucherCode: String?,
        paymentMethod: PaymentMethodType?,
        paymentMethodId: String?,
        paymentGateway: String?,
        errorCode: Int? = -1,
        errorDescription: String? = "",
        errorType: String?,
        errorName: String?,
        cardBrand: CardBrand?,
    )

    fun trackPaymentStarted(bookingInfo: BookingInfo)

    fun trackPaymentResult(result: String?, type: Long, reward: LoyaltyReward?, brand: CardBrand?)
}
