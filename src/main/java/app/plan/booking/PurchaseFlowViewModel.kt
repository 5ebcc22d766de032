/*
 * Runs a booking checkout: it creates a cart, calls prepareBook on it, builds a BookingInfo from
 * the response, and then picks the next screen, which it signals through LiveData events. The
 * usual order is startBooking, validateBookingData, createCart (handled by RestErrorHandler or
 * CartResponseHandler), prepareBook, showTicketPreview, fetchWeltaNia, proceedToNextStep and
 * routeBookingInfo. From there, continueWithSeatingCheck, proceedToWeltaNia and showNextScreen
 * choose between the seating plan, WeltaNia, payment summary and free session events. The
 * bookingInfo and prepareBookData fields hold the shared state, and many steps return early or
 * cancel the cart when bookingInfo is null. Errors cancel the cart and show a message that hides
 * itself after five seconds.
 */
package app.plan.booking

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import analytics.PropertyName
import app.booking.model.BookingInfo
import app.booking.model.SeatingPlanData
import app.booking.model.ShoppingCart
import app.booking.model.TaxDetail
import app.booking.model.TaxItem
import app.booking.model.TotalPriceInfo
import booking2.BookingData
import booking2.SessionSelectorLevelProperties
import booking2.SessionSelectorLevelType
import booking2.toAddOnUiList
import booking.questions.repository.WeltaNiaRepository as WeltaNiaApi2
import plan.checks.SessionSelectorCheck
import app.tracking2.CheckoutTrackingInfo
import app.tracking2.PrepareBookDialogTrackingInfo
import app.tracking2.PurchaseTrackingInfo
import com.jalverex.fever.R
import com.jalverex.fever.weltania.data.model.allHaveAnswers
import com.jalverex.fever.data.common.banner.data.model.toDomainBanners
import com.jalverex.fever.data.model.purchase_flow.responses.PrepareBookResponse
import com.jalverex.fever.data.model.purchase_flow.responses.PriceBreakdownDTO
import com.jalverex.fever.data.model.purchase_flow.responses.toAddOns
import com.jalverex.fever.data.plan.domain.model.plan.SessionSelectorType
import com.jalverex.fever.data.purchaseflow.data.model.SessionsLabelsInfoDTO
import app.di6.ConfigProperties
import checkout.eligibility.BookFreeWaitlistChecker
import com.jalverex.webview.utils.Event
import component.AppComponent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import loyaltymapping.mapToLoyaltyBookingData
import loyalty.model.toPointsBookingModel as toLoyaltyData
import app.order.gateway.OrderGateway
import app.order.ui.OrderUI
import org.koin.core.context.GlobalContext
import ui.price.toPriceItems
import purchasemapping.createPurchaseProcessData
import app.remote.api.CartApi
import app.remote.api.ResponseTokenVerifier
import app.resources3.ResourceProvider
import app.network.result.Result
import app.network.result.getErrorMessage
import app.network.result.getOrNull
import app.network.result.handleSuspend
import bridarex.model.SeatingPlanInfo
import purchaseflow.mapping.toSessionInfo
import app.support.ifNullOrBlank
import app.support.orFalse
import app.purchase.PurchaseTermsInfo
import app.search3.Parameters
import app.tracking.events.AnalyticsEvent

/**
 * Dependencies default to instances from Koin's GlobalContext or AppComponent, so callers can pass
 * their own. configProperties and params are read only once, to derive trackingSource.
 */
class PurchaseFlowViewModel(
    internal val purchaseSource: String?,
    private var trackingInfo: Parameters,
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val purchaseFlowRepository: CartApi = GlobalContext.get().get(),
    internal val orderRepository: OrderGateway = AppComponent.get().orderGateway(),
    private val weltaNiaRepository: WeltaNiaApi2 = AppComponent.get().provideWeltaNiaRepository(),
    private val freeSelectionMapFeatureChecker: SessionSelectorCheck = plan.checks.FreeSelectionMapCheck(),
    private val captchaRepository: ResponseTokenVerifier = app.data.repository.CaptchaRepositoryImpl(api.CaptchaVerifier(app.di.CaptchaApiProvider())),
    private val logger: Logger = GlobalContext.get().get(),
    internal val resourceProvider: ResourceProvider = GlobalContext.get().get(),
    private val useBookingFreeForWaitlistGiveawayFeatureChecker: BookFreeWaitlistChecker = GlobalContext.get().get(),
    configProperties: ConfigProperties = GlobalContext.get().get(),
    params: Map<String, String?> = emptyMap()
) : ViewModel() {

    /**
     * If params maps the deep-link key to "abc", this gives "affiliate-portal-abc". A missing key,
     * a null value or an empty string falls back to configProperties.channelDefault.
     */
    val trackingSource: String = params[configProperties.channelDeeplinkKey]?.takeIf { it != "" }
        ?.let { "affiliate-portal-$it" }
        ?: configProperties.channelDefault
    /**
     * resetEvent, dismissEvent, reloadEvent and attendSessionEvent carry raw values. The other
     * event streams wrap their payload in Event, and all of them are exposed read-only further
     * down.
     */
    private val resetEvent = MutableLiveData<Unit>()
    /**
     * Internal rather than private, and no method shown here posts to it.
     */
    internal val ticketPreviewEvent = MutableLiveData<Event<UiEvent.TicketPreview>>()
    private val dismissEvent = MutableLiveData<Unit>()
    private val weltaNiaEvent = MutableLiveData<Event<UiEvent.WeltaNia>>()
    private val seatingPlanEvent = MutableLiveData<Event<UiEvent.SeatingPlan>>()
    private val reloadEvent = MutableLiveData<Unit>()
    private val paymentSummaryEvent = MutableLiveData<Event<UiEvent.PaymentSummary>>()
    /**
     * Typed Any; the methods here only ever set HideState or ShowMessageState.
     */
    private val viewState = MutableLiveData<Any>()
    private val userConfirmationEvent = MutableLiveData<Event<UiEvent.UserConfirmation>>()
    private val cartUserConfirmationEvent = MutableLiveData<Event<UiEvent.CartUserConfirmation>>()
    private val attendSessionEvent = MutableLiveData<UiEvent.AttendSession>()
    private val freeSessionEvent = MutableLiveData<Event<UiEvent.FreeSession>>()
    private val captchaRequiredEvent = MutableLiveData<Event<Unit>>()
    private val voucherSuccessEvent = MutableLiveData<Event<Unit>>()
    private val voucherErrorEvent = MutableLiveData<Event<Unit>>()

    /**
     * Stored by prepareBook before any captcha check, so showTicketPreview can still run after a
     * captcha is solved.
     */
    private var prepareBookData: PrepareBookData? = null
    /**
     * Built by buildBookingInfo or replaced by setBookingInfo. clearBookingState leaves it in
     * place.
     */
    private var bookingInfo: BookingInfo? = null
    /**
     * Copied from the prepareBook response in showTicketPreview and read by fetchWeltaNia.
     */
    private var hasWeltaNia: Boolean = false
    /**
     * Set only when a WeltaNia fetch succeeds; proceedToWeltaNia reads it to choose between the
     * WeltaNia screen and showNextScreen. Otherwise it keeps its previous value.
     */
    private var hasUnansweredQuestions: Boolean = false
    /**
     * Holds the pending auto-hide coroutine, so a newer error or clearErrorState can cancel an
     * older timer before it hides the current message.
     */
    private var errorJob: Job? = null

    val weltaNiaEventState: LiveData<Event<UiEvent.WeltaNia>> = weltaNiaEvent
    val paymentSummaryEventState: LiveData<Event<UiEvent.PaymentSummary>> = paymentSummaryEvent
    val seatingPlanEventState: LiveData<Event<UiEvent.SeatingPlan>> = seatingPlanEvent
    val dismissEventState: LiveData<Unit> = dismissEvent
    val resetEventState: LiveData<Unit> = resetEvent
    val reloadEventState: LiveData<Unit> = reloadEvent
    val captchaRequiredEventState: LiveData<Event<Unit>> = captchaRequiredEvent
    val voucherErrorEventState: LiveData<Event<Unit>> = voucherErrorEvent
    val voucherSuccessEventState: LiveData<Event<Unit>> = voucherSuccessEvent
    val cartUserConfirmationEventState: LiveData<Event<UiEvent.CartUserConfirmation>> = cartUserConfirmationEvent
    val ticketPreviewEventState: LiveData<Event<UiEvent.TicketPreview>> = ticketPreviewEvent
    val userConfirmationEventState: LiveData<Event<UiEvent.UserConfirmation>> = userConfirmationEvent
    val attendSessionEventState: LiveData<UiEvent.AttendSession> = attendSessionEvent
    val freeSessionEventState: LiveData<Event<UiEvent.FreeSession>> = freeSessionEvent
    val viewStateLiveData: LiveData<Any> = viewState

    /**
     * Does nothing until bookingInfo exists. Otherwise BookResultHandler runs as the coroutine
     * body, receiving the intent, this view model, the booking and the optional tracking override.
     */
    fun loadTicketPreview(purchaseData: Intent, trackingSourceOverride: Parameters? = null) {
        val bookingInfo = bookingInfo ?: return
        viewModelScope.launch(
            block = BookResultHandler(purchaseData, this, bookingInfo, trackingSourceOverride)
        )
    }

    /**
     * Forwards the exception and the optional cart id to the injected logger.
     */
    fun logIssueInCrashlytics(cartId: String? = null, exception: Exception) {
        logger.logError(exception, cartId)
    }

    /**
     * Without stored prepare data, the cart is cancelled and the generic error is shown. The work
     * is launched in a coroutine because fetchWeltaNia suspends.
     */
    fun showTicketPreview() {
        val prepareBookData = prepareBookData
        if (prepareBookData == null) {
            cancelCartAndShowError(null)
            return
        }

        viewModelScope.launch {
            // Captured before fetchWeltaNia runs, which reads this flag to decide whether
            // to call the questions API.
            hasWeltaNia = prepareBookData.response.hasWeltaNia
            prepareBookData.run {
                buildBookingInfo(response, bookingData)
                // When the response carries confirmation messages, the flow stops here with a
                // confirmation event and a dismiss, and fetchWeltaNia is not called.
                if (response.cartUserConfirmationMessages != null) {
                    cartUserConfirmationEvent.value =
                        Event(UiEvent.CartUserConfirmation(response.formattedUserConfirmationMessage))
                    dismissEvent.value = Unit
                } else {
                    fetchWeltaNia()
                }
            }
        }
    }

    /**
     * Cancelling and dismissing share the same cleanup.
     */
    fun onBookingCancelled() = clearBookingState()

    fun onBookingDismissed() = clearBookingState()

    /**
     * Both continuing and retrying re-evaluate the next screen from the current bookingInfo.
     */
    fun continueToNextStep() = showNextScreen()

    fun retryNextStep() = showNextScreen()

    /**
     * The cart cancellation is launched asynchronously, so reset and dismiss are emitted before
     * the server call finishes.
     */
    fun clearBookingState() {
        cancelShoppingCart()
        resetEvents()
    }

    /**
     * Cancelling the job stops a pending timer from emitting a second HideState later.
     */
    fun clearErrorState() {
        errorJob?.cancel()
        errorJob = null
        viewState.value = HideState
    }

    fun cancelCartAndShowError(message: String? = null) {
        clearBookingState()
        showAutoHidingError(message)
    }

    fun showErrorMessage(message: String?) {
        showAutoHidingError(message)
    }

    /**
     * Cancelling the previous job first means that if a second error arrives three seconds after
     * the first, it still stays visible for the full five seconds. A null or blank message is
     * replaced by the generic error string.
     */
    private fun showAutoHidingError(message: String?) {
        errorJob?.cancel()
        // Hides the error again after five seconds
        errorJob = viewModelScope.launch {
            delay(5000L)
            errorJob = null
            viewState.value = HideState
        }
        viewState.value =
            ShowMessageState(message.ifNullOrBlank { resourceProvider.getString(R.string.generic__error__message) })
    }

    /**
     * Tracks the cancel action only when a booking exists, but always clears the booking state.
     */
    fun cancelUserConfirmation(userConfirmationMessage: String) {
        val bookingInfo = bookingInfo
        if (bookingInfo != null) {
            trackingService.trackAction(
                AnalyticsEvent.BookPrepareDialogAction(
                    PrepareBookDialogTrackingInfo(userConfirmationMessage, PropertyName.ACTION_CANCEL.propertyName, trackingInfo),
                    bookingInfo
                )
            )
        }

        clearBookingState()
    }

    /**
     * Fire-and-forget: the result of the cancel call is ignored, and nothing is sent when no cart
     * id is known.
     */
    fun cancelShoppingCart() {
        val shoppingCartId = bookingInfo?.shoppingCart?.cartId
        if (shoppingCartId != null) {
            viewModelScope.launch {
                purchaseFlowRepository.cancelShoppingCart(shoppingCartId)
            }
        }
    }

    /**
     * Unlike cancel and close, accepting keeps the cart and resumes the flow through
     * routeBookingInfo. With no bookingInfo, nothing is tracked or routed.
     */
    fun acceptUserConfirmation(userConfirmationMessage: String) {
        val bookingInfo = bookingInfo
        if (bookingInfo != null) {
            trackingService.trackAction(
                AnalyticsEvent.BookPrepareDialogAction(
                    PrepareBookDialogTrackingInfo(userConfirmationMessage, PropertyName.ACTION_OK.propertyName, trackingInfo),
                    bookingInfo
                )
            )
            routeBookingInfo(bookingInfo)
        }
    }

    /**
     * Tracks ACTION_CLOSE, then discards the booking just as cancel does.
     */
    fun closeUserConfirmation(userConfirmationMessage: String) {
        val bookingInfo = bookingInfo
        if (bookingInfo != null) {
            trackingService.trackAction(
                AnalyticsEvent.BookPrepareDialogAction(
                    PrepareBookDialogTrackingInfo(userConfirmationMessage, PropertyName.ACTION_CLOSE.propertyName, trackingInfo),
                    bookingInfo
                )
            )
        }

        clearBookingState()
    }

    /**
     * Both branches emit dismiss. Unanswered WeltaNia questions open the WeltaNia screen;
     * otherwise the flow moves to showNextScreen. Without bookingInfo nothing is emitted.
     */
    fun proceedToWeltaNia() {
        val bookingInfo = bookingInfo
        if (bookingInfo != null) {
            if (hasUnansweredQuestions) {
                dismissEvent.value = Unit
                weltaNiaEvent.value = Event(UiEvent.WeltaNia(bookingInfo))
            } else {
                dismissEvent.value = Unit
                showNextScreen()
            }
        }
    }

    /**
     * Suspends until prepareBook returns. Any result other than Success cancels the cart and shows
     * that result's error message.
     */
    suspend fun prepareBook(bookingData: BookingData, cartId: String) {
        when (val prepareBookResponse = purchaseFlowRepository.prepareBook(cartId)) {
            is Result.Success -> {
                prepareBookData = PrepareBookData(prepareBookResponse.unwrap(), bookingData)
                // When a captcha is required, showTicketPreview is not called here, and the stored
                // prepareBookData waits for a later call.
                if (prepareBookResponse.unwrap().requiresCaptcha) {
                    captchaRequiredEvent.value = Event(Unit)
                } else {
                    showTicketPreview()
                }
            }
            else -> cancelCartAndShowError(prepareBookResponse.getErrorMessage())
        }
    }

    /**
     * Chooses the free or paid path; a missing bookingInfo cancels the cart and shows the generic
     * error.
     */
    fun showNextScreen() {
        val bookingInfo = bookingInfo
        if (bookingInfo != null) {
            // With no priced items, or with the feature on and a booking that has assigned seating
            // or is a giveaway, FreeSession is emitted. For example, priced items with the feature
            // off give PaymentSummary, while a priced giveaway with the feature on gives
            // FreeSession.
            if (!bookingInfo.hasPricedCartItems() ||
                (useBookingFreeForWaitlistGiveawayFeatureChecker.isBookFreeForWaitlistEnabled() &&
                        (bookingInfo.isAssignedSeating || bookingInfo.isGiveaway))
            ) {
                resetEvent.value = Unit
                freeSessionEvent.value = Event(UiEvent.FreeSession(bookingInfo))
            } else {
                paymentSummaryEvent.value = Event(UiEvent.PaymentSummary(bookingInfo))
            }
        } else {
            cancelCartAndShowError()
        }
    }

    /**
     * Replaces the booking and resumes at proceedToWeltaNia, skipping the seating plan check.
     */
    fun setBookingInfo(bookingInfo: BookingInfo) {
        this.bookingInfo = bookingInfo
        proceedToWeltaNia()
    }

    fun routeBookingInfo(bookingInfo: BookingInfo) {
        // With the feature on, every booking goes to continueWithSeatingCheck. With it off, a
        // giveaway tracks PlanWithInfoEvent and emits AttendSession. A non-giveaway with assigned
        // seating tracks PlanCardEvent and emits AttendSession, and any other booking goes to the
        // seating check.
        when {
            useBookingFreeForWaitlistGiveawayFeatureChecker.isBookFreeForWaitlistEnabled() ||
                    bookingInfo.isGiveaway.not() -> {
                if (useBookingFreeForWaitlistGiveawayFeatureChecker.isBookFreeForWaitlistEnabled() ||
                    bookingInfo.isAssignedSeating.not()
                ) {
                    continueWithSeatingCheck()
                } else {
                    trackingService.trackAction(AnalyticsEvent.PlanCardEvent(bookingInfo, trackingPayload))
                    attendSessionEvent.value = UiEvent.AttendSession(bookingInfo)
                }
            }
            else -> {
                trackingService.trackAction(AnalyticsEvent.PlanWithInfoEvent(bookingInfo, trackingPayload))
                attendSessionEvent.value = UiEvent.AttendSession(bookingInfo)
            }
        }
    }

    /**
     * With a seating plan required, the seating screen opens; otherwise the flow goes to
     * proceedToWeltaNia. Without bookingInfo it does nothing.
     */
    fun continueWithSeatingCheck() {
        val bookingInfo = bookingInfo
        if (bookingInfo != null) {
            if (bookingInfo.requiresSeatingPlan()) {
                navigateToSeatingPlanScreen()
            } else {
                proceedToWeltaNia()
            }
        }
    }

    /**
     * Only a successful result of exactly true counts as success. A false, failed or null result
     * emits both the voucher error and a dismiss.
     */
    fun validateVoucher(responseToken: String) {
        viewModelScope.launch {
            val resultOrNull = captchaRepository.verifyResponseToken(responseToken).getOrNull()
            if (resultOrNull == true) {
                voucherSuccessEvent.value = Event(Unit)
            } else {
                voucherErrorEvent.value = Event(Unit)
                dismissEvent.value = Unit
            }
        }
    }

    /**
     * Emits reload before launching the fetch, so observers see the reload first.
     */
    fun reloadWeltaNia() {
        reloadEvent.value = Unit
        viewModelScope.launch {
            fetchWeltaNia()
        }
    }

    /**
     * A null trackingParams keeps the previous trackingInfo. A selectable session opens the
     * seating plan with bookingData before any cart exists; otherwise the booking data is
     * validated.
     */
    fun startBooking(bookingData: BookingData, trackingParams: Parameters?) {
        trackingParams?.let { trackingInfo = it }
        when (
            freeSelectionMapFeatureChecker
                .isSessionSelectable(bookingData.plan.sessionSelectorType, bookingData.plan.id.toString())
        ) {
            true -> navigateToSeatingPlanScreen(bookingData)
            false -> validateBookingData(bookingData)
        }
    }

    /**
     * Skips the selectability check in startBooking and goes straight to validation.
     */
    fun restartBooking(bookingData: BookingData) {
        validateBookingData(bookingData)
    }

    /**
     * Writes the date level into bookingData.levelInformation, and that same map becomes the
     * cart's properties, so the caller's BookingData is changed as a side effect.
     */
    fun buildCartInfo(
        prepareBookResponse: PrepareBookResponse,
        bookingData: BookingData,
        eventName: String
    ): ShoppingCart {
        val totalPriceInfo = TotalPriceInfo(
            total = prepareBookResponse.total,
            totalSurchargePerTransaction = prepareBookResponse.totalSurchargePerTransaction,
            totalSurchargePerTransactionText = prepareBookResponse.totalSurchargePerTransactionText,
            totalSurchagePerTicket = prepareBookResponse.totalSurchargePerTicket,
            totalSurcharge = prepareBookResponse.totalSurcharge,
            totalStrikethroughPrice = prepareBookResponse.totalStrikethroughPrice.toDouble()
        )
        val addOns = mapAddOnItems(prepareBookResponse, bookingData)
        val priceItems = mapPriceBreakdown(prepareBookResponse, bookingData)
        // Takes the first DATE label. If there is none, levelInformation is left unchanged.
        val date = prepareBookResponse.sessionsLabelsInfo
            .find { it.type == SessionsLabelsInfoDTO.SessionType.DATE }?.value
        // The session date is stored as level 100
        date?.let {
            bookingData.levelInformation[100] = SessionSelectorLevelProperties(
                type = SessionSelectorLevelType.DATE,
                value = date
            )
        }
        return ShoppingCart(
            cartId = prepareBookResponse.cartId,
            sessionItems = prepareBookResponse.sessionItems,
            packItems = prepareBookResponse.packItems,
            currency = prepareBookResponse.currency,
            totalPriceInfo = totalPriceInfo,
            addOnItems = addOns,
            priceBreakdownItems = priceItems,
            properties = bookingData.levelInformation,
            summarySessionInfo = prepareBookResponse.sessionsLabelsInfo.toSessionInfo(eventName)
        ).apply {
            // For FREE_SELECTION_MAP sessions, the first session item's seatingData is cleared
            // after the cart is built.
            if (bookingData.plan.sessionSelectorType == SessionSelectorType.FREE_SELECTION_MAP) {
                firstSessionItem.extraInfo?.seatingData = null
            }
        }
    }

    /**
     * Builds the purchase data first, because its eventName labels the cart summary. The result is
     * stored in the bookingInfo field rather than returned.
     */
    private fun buildBookingInfo(prepareBookResponse: PrepareBookResponse, bookingData: BookingData) {
        val purchaseProcessData =
            createPurchaseProcessData(bookingData, prepareBookResponse.requiresInvisibleCaptcha)
        val shoppingCart = buildCartInfo(prepareBookResponse, bookingData, purchaseProcessData.eventName)
        bookingInfo = BookingInfo(
            shoppingCart = shoppingCart,
            seatingPlanData = SeatingPlanData(
                seatingChartUrl = prepareBookResponse.seatingSelectorMap?.url,
                seatingStatus = prepareBookResponse.seatingSelectorMap?.state,
                seatsExpiresAt = bookingData.seatsExpiresAt
            ),
            purchaseProcessData = purchaseProcessData,
            trackingData = CheckoutTrackingInfo(bookingInfo, shoppingCart, purchaseProcessData, trackingInfo),
            loyalty = prepareBookResponse.loyalty?.mapToLoyaltyBookingData()?.toLoyaltyData(),
            taxDetail = buildTaxBreakdown(prepareBookResponse),
            banners = prepareBookResponse.extra.presentationSettings.banners.toDomainBanners(),
            city = prepareBookResponse.extra.cityCode,
            country = prepareBookResponse.extra.country,
            shopId = bookingData.shop?.id,
            purchaseTerms = prepareBookResponse.requiredPurchaseTerms?.let {
                // Purchase terms exist only when the response has required terms; a null
                // checked-by-default flag becomes false.
                PurchaseTermsInfo(it, prepareBookResponse.requiredPurchaseTermsCheckedByDefault.orFalse())
            },
            partnerId = prepareBookResponse.extra.partnerId,
            requiresVoucher = prepareBookResponse.isVoucherRequired
        )
    }

    /**
     * A getter, so each access reflects any trackingInfo replaced by startBooking.
     */
    private val trackingPayload get() = PurchaseTrackingInfo(trackingInfo)

    /**
     * Converts the raw breakdown items through UnknownDTO.toEntity and stamps each resulting price
     * item with the plan's locale.
     */
    private fun mapPriceBreakdown(prepareBookResponse: PrepareBookResponse, bookingData: BookingData) =
        PriceBreakdownDTO.UnknownDTO.toEntity(prepareBookResponse.priceBreakdownItems).toPriceItems()
            .onEach { priceItem -> priceItem.localeLanguage = bookingData.plan.locale }

    /**
     * Same pattern as the price breakdown: map, then set the plan locale on every add-on.
     */
    private fun mapAddOnItems(prepareBookResponse: PrepareBookResponse, bookingData: BookingData) =
        prepareBookResponse.addOnItems.toAddOns().toAddOnUiList()
            .onEach { addOnUi -> addOnUi.localeLanguage = bookingData.plan.locale }

    /**
     * True when requiresVoucher is true or the voucher prefix is non-blank. For example, a null
     * flag with prefix "X" gives true, while false with "  " gives false.
     */
    private val PrepareBookResponse.isVoucherRequired get() =
        requiresVoucher == true ||
                extra.presentationSettings.requiredVoucherWithPrefix.isNullOrBlank().not()

    /**
     * Both the tax items and the total tax base must be present, otherwise the result is null. An
     * empty item list with a base still yields a TaxDetail with no items.
     */
    private fun buildTaxBreakdown(prepareBookResponse: PrepareBookResponse): TaxDetail? {
        val taxItems = prepareBookResponse.taxItems
        val totalTaxBase =prepareBookResponse.totalTaxBase

        return if (taxItems != null && totalTaxBase != null) {
            TaxDetail(
                items = taxItems.map { TaxItem(taxName = it.taxName, taxAmount = it.taxAmount) },
                taxBaseTotal = totalTaxBase
            )
        } else {
            null
        }
    }

    /**
     * Emits reset before dismiss, the order used by every cleanup path.
     */
    private fun resetEvents() {
        resetEvent.value = Unit
        dismissEvent.value = Unit
    }

    /**
     * Requires a non-empty seating URL and a session that is not free-selectable, because
     * free-selectable sessions already open the seating plan in startBooking.
     */
    private fun BookingInfo.requiresSeatingPlan() = !seatingPlanData.url.isNullOrEmpty() &&
            freeSelectionMapFeatureChecker.isSessionSelectable(
                purchaseProcessData.plan.sessionSelectorType,
                purchaseProcessData.planId
            ).not()

    /**
     * bookingData is null when called from continueWithSeatingCheck. The current bookingInfo,
     * which may still be null, and trackingSource are always attached.
     */
    private fun navigateToSeatingPlanScreen(bookingData: BookingData? = null) {
        seatingPlanEvent.value = Event(
            UiEvent.SeatingPlan(SeatingPlanInfo(bookingData, bookingInfo, trackingSource))
        )
    }

    /**
     * A cart is created only when isSeatingRequired returns true; otherwise the generic error is
     * shown and the events are reset. Errors from createCart go to RestErrorHandler, and responses
     * go to CartResponseHandler.
     */
    private fun validateBookingData(bookingData: BookingData) {
        if (!bookingData.isSeatingRequired()) {
            showAutoHidingError(null)
            resetEvents()
        } else {
            viewModelScope.launch {
                purchaseFlowRepository
                    .createCart(bookingData.itemsToPurchase, bookingData.seatingToken, trackingSource)
                    .handleSuspend(
                        RestErrorHandler(this@PurchaseFlowViewModel),
                        CartResponseHandler(this@PurchaseFlowViewModel, bookingData)
                    )
            }
        }
    }

    /**
     * Does nothing without a booking. When hasWeltaNia is false, the fetch is skipped and
     * hasUnansweredQuestions keeps its old value. A failed fetch cancels the cart.
     */
    private suspend fun fetchWeltaNia() {
        val bookingInfo = bookingInfo ?: return
        if (hasWeltaNia) {
            when (
                val weltaNiaResponse =
                    weltaNiaRepository
                        .getWeltaNia(bookingInfo.shoppingCart.cartId)
            ) {
                is Result.Success -> {
                    // True when the response's allHaveAnswers() is false; proceedToWeltaNia reads
                    // it later.
                    hasUnansweredQuestions = !weltaNiaResponse.unwrap()
                        .allHaveAnswers()
                    proceedToNextStep(bookingInfo)
                }
                else -> cancelCartAndShowError(null)
            }
        } else {
            proceedToNextStep(bookingInfo)
        }
    }

    /**
     * When the cart's isBrazilianCurrency is true, a confirmation dialog with the session names is
     * shown first, and routing resumes only through acceptUserConfirmation.
     */
    private fun proceedToNextStep(bookingInfo: BookingInfo) {
        if (bookingInfo.shoppingCart.isBrazilianCurrency) {
            showUserConfirmationSafe(bookingInfo.shoppingCart.sessionNames)
        } else {
            routeBookingInfo(bookingInfo)
        }
    }

    /**
     * Dismiss is emitted even when bookingInfo is null, but the view is tracked and the dialog is
     * posted only when it exists.
     */
    private fun showUserConfirmationSafe(userConfirmationMessage: String) {
        dismissEvent.value = Unit
        val bookingInfo = bookingInfo
        if (bookingInfo != null) {
            trackingService.trackAction(
                AnalyticsEvent.BookPrepareDialogView(
                    PrepareBookDialogTrackingInfo(userConfirmationMessage, trackingInfo = trackingInfo),
                    bookingInfo
                )
            )
            userConfirmationEvent.value = Event(UiEvent.UserConfirmation(userConfirmationMessage))
        }
    }

    /**
     * Payloads for the one-off navigation and dialog events; most carry the BookingInfo the next
     * screen needs.
     */
    sealed class UiEvent {
        data class CartUserConfirmation(val message: String) : UiEvent()
        data class UserConfirmation(val message: String) : UiEvent()
        data class WeltaNia(val bookingInfo: BookingInfo) : UiEvent()
        data class SeatingPlan(val seatingPlanInfo: SeatingPlanInfo) : UiEvent()
        data class PaymentSummary(val bookingInfo: BookingInfo) : UiEvent()
        data class AttendSession(val bookingInfo: BookingInfo) : UiEvent()
        data class FreeSession(val bookingInfo: BookingInfo) : UiEvent()
        /**
         * Carries the purchase result intent together with the source, tracking and optional order
         * needed to show the preview.
         */
        data class TicketPreview(
            val bookingInfo: BookingInfo,
            val purchaseData: Intent,
            val purchaseSource: String?,
            val trackingInfo: Parameters?,
            val orderUI: OrderUI?
        ) : UiEvent()
    }

    /**
     * Pairs the prepareBook response with the BookingData that produced it, so showTicketPreview
     * can build the BookingInfo later.
     */
    data class PrepareBookData(
        val response: PrepareBookResponse,
        val bookingData: BookingData
    )

    companion object
}
