/*
 * Turns checkout and payment callbacks from the PurchaseTracker interface into analytics events
 * sent through AnalyticsTracker, mostly through trackAction. The view and checkout-start calls
 * also go through trackUserEvent. A private immutable cache holds the booking, transaction id,
 * attempt id and prices. trackTicketsReserved, trackLocation, setPaymentId and setVoucherCode
 * replace that cache with a copy, and most other methods read it to fill in their events. Methods
 * that take the booking from the cache send nothing until trackTicketsReserved has run, while the
 * others use the booking passed in, and both request-error entry points go through one private
 * builder for the failed purchase attempt event.
 */
package analytics6

import analytics.AnalyticsTracker
import app.booking.model.BookingInfo
import app.loyalty.LoyaltyReward
import app.payment.CardType as PaymentGateway
import analytics6.AnalyticsEvents as CheckoutEvent
import card.CardBrand
import app.payment.tokenization.CardEvent
import app.payment.tokenization.GatewayGroup
import app.payment.tokenization.GatewayKind
import app.payment.tokenization.InstallmentPlan
import app.payment.tokenization.PaymentMethod as PaymentMethod2
import app.payment.tokenization.PaymentMethodsStatuses
import app.search3.Parameters
import app.tracking.events.AnalyticsEvent
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import com.jalverex.network.exceptions.RestException
import payment.tracking.BookingStage
import payment.tracking.ShowAddPaymentMethodTrackingEvent
import payment.tracking.toGatewayKey
import payment.tracking.toPaymentMethodKey
import payment.tracking.trackingEventKeys

internal class CheckoutTrackerImpl(
    private val trackingService: AnalyticsTracker,
) : PurchaseTracker {

    /**
     * Starts empty, so until the setters below run, events carry null ids and -1.0 prices.
     */
    private var cache = CheckoutTrackingCache()

    /**
     * Sends the same purchase view twice, as an action and as a user event, and only the user
     * event carries originalPrice; when no booking is cached, neither is sent.
     */
    override fun trackViewed(customerPrice: String?, quantity: Long, originalPrice: Long) {
        cache.bookingInfo?.let { bookingInfo ->
            trackingService.trackAction(
                CheckoutEvent2.LegacyPurchase(bookingInfo, cache.finalPrice, customerPrice, quantity),
            )
            trackingService.trackUserEvent(
                CheckoutEvent.LegacyPurchase(bookingInfo, cache.finalPrice, customerPrice, quantity, originalPrice),
            )
        }
    }

    override fun trackBookingToggled(bookingInfo: BookingInfo, isSelected: Boolean) {
        trackingService.trackAction(CheckoutEvent2.AddedPaymentInfo(bookingInfo, isSelected))
    }

    override fun trackCartItemUpdated(bookingInfo: BookingInfo, session: CartSessionItem, isSelected: Boolean) {
        trackingService.trackAction(CheckoutEvent2.SummaryChevronClicked(bookingInfo, session, isSelected))
    }

    /**
     * transactionId and attemptId come from the cache and stay null until setPaymentId and
     * setVoucherCode have been called.
     */
    override fun trackTicketSelected(
        bookingInfo: BookingInfo,
        ticketId: Long,
        source: String?,
        purchaseSource: String?,
        isTransferable: Boolean?,
        trackingInfo: Parameters?,
    ) {
        trackingService.trackAction(
            AnalyticsEvent.TicketPreviewShown(
                bookingInfo,
                ticketId,
                source,
                purchaseSource,
                isTransferable,
                trackingInfo,
                cache.transactionId,
                cache.attemptId,
            ),
        )
    }

    /**
     * The price attached is the cached finalPrice, so a confirm sent before trackLocation reports
     * -1.0.
     */
    override fun trackPaymentAttempt(
        bookingInfo: BookingInfo,
        checkoutVersion: String?,
        paymentMethodType: checkout2.PaymentMethod2,
        isTokenizedPayment: String?,
        paymentId: String?,
        cardBrand: CardBrand?,
    ) {
        trackingService.trackAction(
            CheckoutEvent2.ConfirmPurchase(
                bookingInfo,
                checkoutVersion,
                paymentMethodType,
                isTokenizedPayment,
                paymentId,
                cache.finalPrice,
                cache.attemptId,
                cardBrand,
            ),
        )
    }

    override fun trackUserAction(userId: String, paymentMethodId: String, zipCode: String) {
        trackingService.trackAction(
            CheckoutEvent2.AddedPaymentMethodZipCode(userId, paymentMethodId, zipCode),
        )
    }

    override fun trackCheckoutStarted(bookingInfo: BookingInfo) {
        trackingService.trackAction(CheckoutEvent2.AddPaymentMethod(bookingInfo))
    }

    /**
     * Emits both an action and a user event for the same checkout start, as trackViewed does.
     */
    override fun trackCheckoutViewed(bookingInfo: BookingInfo) {
        trackingService.trackAction(CheckoutEvent2.InitiatedCheckout(bookingInfo))
        trackingService.trackUserEvent(CheckoutEvent.InitiatedCheckout(bookingInfo))
    }

    override fun trackPurchaseSucceeded(bookingInfo: BookingInfo) {
        trackingService.trackAction(CheckoutEvent2.AddedToCart(bookingInfo))
    }

    override fun trackVoucherToggle(bookingInfo: BookingInfo, isVoucherEnabled: Boolean) {
        trackingService.trackAction(CheckoutEvent2.InstallmentsPayWith(bookingInfo, isVoucherEnabled))
    }

    /**
     * Uses the booking passed in, so unlike onPaymentError it is sent even when no booking has
     * been cached; the price and ids still come from the cache.
     */
    override fun trackPurchaseError(
        bookingInfo: BookingInfo,
        voucherCode: String?,
        paymentMethod: checkout2.PaymentMethod2?,
        paymentMethodId: String?,
        paymentGateway: String?,
        errorCode: Int?,
        errorDescription: String?,
        errorType: String?,
        errorName: String?,
        cardBrand: CardBrand?,
    ) {
        trackingService.trackAction(
            CheckoutEvent2.PurchaseError(
                bookingInfo,
                voucherCode,
                paymentMethod,
                paymentMethodId,
                paymentGateway,
                cache.finalPrice,
                errorCode,
                errorDescription,
                errorType,
                errorName,
                cache.transactionId,
                cache.attemptId,
                cardBrand,
            ),
        )
    }

    override fun trackPaymentStarted(bookingInfo: BookingInfo) {
        trackingService.trackAction(CheckoutEvent2.InstallmentsTermsClicked(bookingInfo))
    }

    /**
     * userError is required while the other error details may be null; the price and ids are added
     * from the cache.
     */
    override fun trackPurchaseStep(
        bookingInfo: BookingInfo,
        paymentMethod: PaymentMethod2?,
        userError: String,
        error: String?,
        purchaseErrorMessage: String?,
        hasTicketsAvailable: String?,
    ) {
        trackingService.trackAction(
            CheckoutEvent2.CheckoutUserError(
                bookingInfo,
                paymentMethod,
                userError,
                error,
                purchaseErrorMessage,
                hasTicketsAvailable,
                cache.finalPrice,
                cache.transactionId,
                cache.attemptId,
            ),
        )
    }

    /**
     * Sends nothing when no booking is cached, so trackTicketsReserved must come first for the
     * purchase to be recorded.
     */
    override fun trackPaymentResult(
        checkoutVersion: String?,
        revenue: Long,
        affiliation: LoyaltyReward?,
        cardBrand: CardBrand?,
    ) {
        cache.bookingInfo?.let {
            trackingService.trackAction(
                CheckoutEvent2.PurchaseSuccess.Purchase(
                    it,
                    cache.finalPrice,
                    checkoutVersion,
                    revenue,
                    affiliation,
                    cache.transactionId,
                    cache.attemptId,
                    cardBrand,
                ),
            )
        }
    }

    override fun trackPaymentMethodSelected(bookingInfo: BookingInfo) {
        trackingService.trackAction(CheckoutEvent2.SummaryView(bookingInfo))
    }

    /**
     * Stores nothing in the cache; it sends a payment-authorized event built from the cached
     * booking's plan and cart id, and sends nothing when no booking is cached.
     */
    override fun setCardBrand(cardBrand: CardBrand?) {
        cache.bookingInfo?.let {
            trackingService.trackAction(
                CheckoutEvent2.PaymentAuthorized(
                    it.purchaseProcessData.plan,
                    it.shoppingCart.cartId,
                    cache.transactionId,
                    cache.attemptId,
                    cardBrand,
                ),
            )
        }
    }

    /**
     * The tracking parameters are read from the booking itself instead of being passed separately.
     */
    override fun trackCartCleared(bookingInfo: BookingInfo) {
        trackingService.trackAction(
            AnalyticsEvent.SummaryPurchaseCancel(
                bookingInfo,
                bookingInfo.trackingInfo,
                cache.transactionId,
                cache.attemptId,
            ),
        )
    }

    override fun onPaymentError(
        voucherCode: String?,
        paymentMethod: checkout2.PaymentMethod2?,
        paymentMethodId: String?,
        paymentGateway: String?,
        errorCode: Int?,
        errorDescription: String?,
        errorType: String?,
        errorName: String?,
        cardBrand: CardBrand?,
    ) {
        // Unlike trackPurchaseError, the booking comes from the cache, so an error before
        // trackTicketsReserved is dropped.
        cache.bookingInfo?.let {
            val event = CheckoutEvent2.PurchaseError(
                it,
                voucherCode,
                paymentMethod,
                paymentMethodId,
                paymentGateway,
                cache.finalPrice,
                errorCode,
                errorDescription,
                errorType,
                errorName,
                cache.transactionId,
                cache.attemptId,
                cardBrand,
            )
            trackingService.trackAction(event)
        }
    }

    /**
     * The only method that changes the cached booking, since the other setters copy it unchanged;
     * every method that reads cache.bookingInfo depends on this call.
     */
    override fun trackTicketsReserved(bookingInfo: BookingInfo) {
        cache = cache.copy(bookingInfo = bookingInfo)
    }

    /**
     * Both prices are replaced together; basePrice feeds the installment selection and
     * failed-attempt events, and finalPrice feeds most of the others.
     */
    override fun trackLocation(basePrice: Double, finalPrice: Double) {
        cache = cache.copy(basePrice = basePrice, finalPrice = finalPrice)
    }

    override fun trackBookingConfirmation(bookingInfo: BookingInfo, isBookingInfo: Boolean) {
        trackingService.trackAction(CheckoutEvent2.InstallmentsExpands(bookingInfo, isBookingInfo))
    }

    override fun trackTicketsChanged(
        bookingInfo: BookingInfo,
        installments: List<InstallmentPlan>,
        selected: InstallmentPlan,
    ) {
        trackingService.trackAction(
            CheckoutEvent2.InstallmentsSelect(bookingInfo, installments, selected, cache.basePrice),
        )
    }

    /**
     * Stored as transactionId, which later events attach alongside attemptId.
     */
    override fun setPaymentId(transactionId: String) {
        cache = cache.copy(transactionId = transactionId)
    }

    /**
     * The argument is stored as attemptId, not as a voucher code, and passing null clears a
     * previous attempt id.
     */
    override fun setVoucherCode(attemptId: String?) {
        cache = cache.copy(attemptId = attemptId)
    }

    /**
     * Builds the failed PurchaseAttempt event, marked with the literal result "ko" and platform
     * "android", from the request error plus the cached prices and ids. A null requestError still
     * sends the event, with an empty message and user error.
     */
    private fun sendPaymentFail(
        paymentFailReason: BookingStage,
        requestError: RestException?,
        planId: String,
        productId: String,
        cartId: String,
        paymentMethod: PaymentMethod2?,
    ) {
        val stage = paymentFailReason.name.lowercase()
        // Falls back to the exception's own message and code when the server error carries none.
        val errorMessage = requestError?.error?.message ?: requestError?.message ?: ""
        val userError = requestError?.error?.userError ?: ""
        // The server-supplied status code wins over the exception's HTTP response code.
        val statusCode = requestError?.error?.statusCode ?: requestError?.responseCode
        // toString on a nullable value gives the text "null" when both sources are missing, so
        // errorCode is always a string, e.g. a status of 404 becomes "404".
        val errorCode = statusCode.toString()
        // Only payment methods that are a CardEvent carry a brand; any other method, or null,
        // leaves cardBrand null.
        val cardBrand = (paymentMethod as? CardEvent)?.brandConfig
        CheckoutEvent2.PurchaseAttempt(
            "ko",
            stage,
            errorMessage,
            planId,
            productId,
            cartId,
            cache.attemptId,
            cache.transactionId,
            paymentMethod,
            cache.finalPrice,
            cache.basePrice,
            userError,
            errorCode,
            "android",
            cardBrand,
        ).let { trackingService.trackAction(it) }
    }

    /**
     * Leaves the string building to toPaymentMethodsStatus and sends nothing when no booking is
     * cached.
     */
    override fun setSelectedOption(paymentMethodsStatuses: PaymentMethodsStatuses) {
        cache.bookingInfo?.let { trackingService.trackAction(paymentMethodsStatuses.toPaymentMethodsStatus(it)) }
    }

    /**
     * setCompleted and setProcessing pass their flag straight into an installment-availability
     * event instead of storing it, and both are skipped when no booking is cached.
     */
    override fun setCompleted(completed: Boolean) {
        cache.bookingInfo?.let { trackingService.trackAction(CheckoutEvent2.InstallmentsAvailableInPlan(it, completed)) }
    }

    override fun setProcessing(processing: Boolean) {
        cache.bookingInfo?.let { trackingService.trackAction(CheckoutEvent2.InstallmentsAvailableInCc(it, processing)) }
    }

    /**
     * Same event type as setSelectedOption, but the caller has already prepared the three lists.
     */
    override fun setAvailableMethods(
        loadedPaymentMethods: List<String>,
        notLoadedPaymentMethods: List<String>,
        failedPaymentMethods: List<String>,
    ) {
        cache.bookingInfo?.let {
            trackingService.trackAction(
                CheckoutEvent2.PurchaseMethodsView(
                    loadedPaymentMethods,
                    notLoadedPaymentMethods,
                    failedPaymentMethods,
                    it,
                ),
            )
        }
    }

    override fun trackCheckoutAbandoned(bookingInfo: BookingInfo) {
        trackingService.trackAction(CheckoutEvent2.EditPaymentMethod(bookingInfo))
    }

    /**
     * Reads the plan, product and cart ids from the cached booking. When no booking is cached,
     * they become empty strings and the failure is still sent, unlike in the methods that need a
     * cached booking.
     */
    override fun onRequestError(
        requestError: RestException?,
        paymentFailReason: BookingStage,
        paymentMethod: PaymentMethod2?,
    ) {
        val bookingInfo = cache.bookingInfo
        val planId = bookingInfo?.purchaseProcessData?.planId.orEmpty()
        val productId = bookingInfo?.purchaseProcessData?.productId.orEmpty()
        val cartId = bookingInfo?.shoppingCart?.cartId.orEmpty()
        sendPaymentFail(paymentFailReason, requestError, planId, productId, cartId, paymentMethod)
    }

    /**
     * For callers that already know the ids, so the cached booking is not read, though the cached
     * prices and ids are still attached.
     */
    override fun onRequestErrorDetails(
        requestError: RestException?,
        paymentFailReason: BookingStage,
        planId: String,
        productId: String,
        cartId: String,
        paymentMethod: PaymentMethod2?,
    ) {
        sendPaymentFail(paymentFailReason, requestError, planId, productId, cartId, paymentMethod)
    }

    /**
     * The descriptor keys come from trackingEventKeys, and the gateway key is null when no gateway
     * is given.
     */
    override fun showEvents(
        paymentMethodDescriptors: List<GatewayGroup>,
        paymentGateway: PaymentGateway?,
    ) {
        trackingService.trackAction(
            ShowAddPaymentMethodTrackingEvent(
                paymentMethodDescriptors.trackingEventKeys(),
                paymentGateway?.toGatewayKey(),
            ),
        )
    }

    /**
     * paymentMethodType is converted even when null, so toPaymentMethodKey has to accept a null
     * receiver; the gateway and kind keys are null when their inputs are.
     */
    override fun onPaymentResult(
        cancelled: Boolean,
        paymentMethodType: checkout2.PaymentMethod2?,
        paymentMethodKind: GatewayKind?,
        paymentGateway: PaymentGateway?,
    ) {
        trackingService.trackAction(
            ShowAddPaymentMethodTrackingEvent.AttachPaymentMethodTrackingEvent(
                cancelled,
                paymentMethodType.toPaymentMethodKey(),
                paymentGateway?.toGatewayKey(),
                paymentMethodKind?.toKey(),
            ),
        )
    }

    /**
     * Sends a single event and leaves the cache as it is, so the cached booking, ids and prices
     * are still there after the call.
     */
    override fun reset() {
        trackingService.trackAction(CaptchaTokenGeneratedTrackingEvent)
    }

    private companion object

    /**
     * -1.0 marks a price that trackLocation has not yet supplied; both prices default to it, and
     * the booking and ids default to null.
     */
    private data class CheckoutTrackingCache(
        val bookingInfo: BookingInfo? = null,
        val transactionId: String? = null,
        val attemptId: String? = null,
        val basePrice: Double = -1.0,
        val finalPrice: Double = -1.0,
    )
}
