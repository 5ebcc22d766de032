package com.jalverex.fever.payment.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import analytics.SourceName
import app.booking.model.BookingInfo
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.feature.checkout.payment.domain.exception.FeverCardPaymentError
import com.jalverex.fever.feature.checkout.recaptcha.domain.model.CaptchaGenerationException
import com.jalverex.network.exceptions.RestException
import app.tracking.events.AnalyticsEvent
import extensions.isNull
import formatting.format
import support.help.HelpInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loyalty.LoyaltyData
import method.PaymentMethod2.Card
import jalvenex.JalvenexPaymentMethod
import app.payment.tokenization.CardEvent
import app.payment.tokenization.PaymentMethod
import paymentmethod.toPaymentProvider
import paymentmethod.toPaymentType
import phonepe.PhonePePaymentMethod
import pricing.PriceCalculator
import app.network.result.handle
import app.loyalty.LoyaltyReward
import session.SessionPreferences
import analytics6.PurchaseTracker
import app.payment.userinfo.RequestUserInfoResolver

class PaymentViewModel : ViewModel()  {

    private lateinit var priceCalculator: PriceCalculator

    private val bookingInfo: BookingInfo

    private val eventBus: AnalyticsTracker

    private val checkoutSubmitter: PurchaseTracker

    private val loadingState: MutableLiveData<PaymentVisibility>


    private var appliedDiscount: ApplyDiscountResponse? = null

    private var discountPending: Boolean = false

    private fun handleBookingError(
        e: Exception?,
        paymentMethod: PaymentMethod?,
        paymentProvider: String?
    ) {
        // Each error type keeps its code in a different field; REST errors give the HTTP status as
        // text, and other exceptions report no code.
        val errorCode = when (e) {
            is CaptchaGenerationException -> e.code
            is FeverCardPaymentError -> e.errorCode
            is RestException -> e.error?.statusCode?.toString()
            else -> null
        }
        val errorMessage = when (e) {
            is FeverCardPaymentError -> e.message
            is RestException -> e.error?.message
            else -> e?.message
        }
        // The simple class name serves as the error type, and is null when no exception was given.
        val errorType = e?.javaClass?.simpleName
        checkoutSubmitter.trackPurchaseStep(bookingInfo, paymentMethod, paymentProvider, errorCode, errorMessage, errorType)
    }

    /**
     * The order is submitted only once the pending voucher validates; otherwise nothing happens.
     */
    private fun checkPendingVoucher() = viewModelScope.launch {
        if (isVoucherValid()) {
            submitOrder()
        }
    }

    private fun trackPaymentResult(
        startTime: Long,
        purchaseId: Long,
        anonymousUser: LoyaltyReward,
        paymentMethod: PaymentMethod?
    ) {
        checkoutSubmitter.trackViewed(voucherCode, purchaseId, startTime)
        val cardBrand = (paymentMethod as? CardEvent)?.brandConfig
        checkoutSubmitter.trackPaymentResult(voucherCode, purchaseId, anonymousUser, cardBrand)

    }

    private fun trackPaymentError(paymentMethod: PaymentMethod?, errorMessage: String, paymentError: String) {
        val paymentType = paymentMethod.toPaymentType()
        val paymentMethodId = paymentMethod?.id
        val paymentProvider = paymentMethod.toPaymentProvider().toString()
        val cardBrand = (paymentMethod as? CardEvent)?.brandConfig
        checkoutSubmitter.trackPurchaseError(
            bookingInfo,
            voucherCode,
            paymentType,
            paymentMethodId,
            paymentProvider,
            paymentError = paymentError,
            errorMessage = errorMessage,
            cardBrand = cardBrand
        )
    }

    /**
     * Compares exact runtime classes, so subclasses of these types are not counted as external.
     */
    private fun isExternalMethod(paymentMethod: PaymentMethod) = listOf(
        PhonePePaymentMethod.CardPaymentOption::class,
        Card::class,
        JalvenexPaymentMethod.Card::class
    ).contains(paymentMethod::class)

    private fun selectLoyaltyBenefit( loyaltyReward: SummaryState.Reward) {
        buttonState.value = loyaltyReward
    }

    private fun hasRequiredVoucher(): Boolean =
            bookingInfo.requiresVoucherToPurchase && voucherCode.isNull()

    private suspend fun processPaymentMethod(paymentMethod: PaymentMethod?) {
        // The purchase button is disabled and the loader shown before the price is recomputed, so
        // no purchase can start against a price for the previous method.
        setPaymentState(currentCheckoutState.copy(isPurchasable = false, screenLoading = true))
        // The newly resolved method takes precedence; when the argument is null or resolves to
        // null, the method already in the state is kept, so purchasability depends on whether any
        // method is known.
        val exploredPaymentMethod = paymentMethod?.resolvePaymentMethod() ?:
            currentCheckoutState.paymentMethod
        // The calculator is rebuilt with the current discount and method before finalPrice is read
        // on the next step; reversing the two would format a stale price.
        updatePriceCalculator(createCheckoutSummary(), appliedDiscount, exploredPaymentMethod)
        setPaymentState(
                currentCheckoutState.copy(
                        finalPrice = priceCalculator.currentPrice().format(
                                createCheckoutSummary()
                        ),
                        isPurchasable = exploredPaymentMethod != null,
                        paymentMethod = exploredPaymentMethod,
                        screenLoading = false
                )
        )
    }

    private val appPreferences: SessionPreferences
    private val configProvider: RequestUserInfoResolver

    private val buttonState: MutableLiveData<SummaryState.Reward>


    private var voucherCode: String? = null

    private val checkoutState: MutableLiveData<SummaryState>

    private fun startLoading(): Job {
        val scope = viewModelScope
        scope.launch {
            checkPaymentStatus2()
        }
        // Only the job running cancelCart() is returned; the checkPaymentStatus2() job started
        // just before is not tracked, so cancelling the returned Job leaves that one running.
        return scope.launch {
            cancelCart()
        }
    }

    fun showPaymentOptions() {
        runWhenNetworkAvailable {
            postEffect(
                SummaryAction.ShowBookingInfo(
                    bookingInfo
                )
            )
        }
        checkoutSubmitter.trackCheckoutStarted(bookingInfo)
    }

    fun proceedToPayment() {
        val availableMethods = currentCheckoutState.paymentMethods
        // Shows the option list when there are no methods or when any method is not a card; the
        // direct payment flow is used only when every method is a card.
        if (availableMethods.isEmpty() || !availableMethods.allAreCardMethods()) {
            showPaymentOptions()
        } else {
            startPaymentFlow()
        }
    }

    fun resetPaymentState() = viewModelScope.launch {
        postEffect(
                SummaryAction.Dismiss
        )
    }

    fun loadStepDetails(step: LoyaltyData.Discount.DiscountCode) = viewModelScope.launch {
        loadingState.value = PaymentVisibility.PaymentHidden
        setPaymentState(currentCheckoutState.copy(shouldShowCaptchaInformation = true))

        // Only Discount loyalty data can apply points; for any other kind the captcha flag set
        // above is cleared again before returning, so the screen never stays in that state.
        if (bookingInfo.loyaltyData !is LoyaltyData.Discount) {
            setPaymentState(currentCheckoutState.copy(shouldShowCaptchaInformation = false))
            return@launch
        }

        val response = voucherApi.applyPointsDiscount(bookingInfo.shoppingCart.cartId, step.id)
        handle(
            response,
            VoucherTokenErrorLambda(this@PaymentViewModel),
            ApplyDiscountResponseLambda(
                this@PaymentViewModel,
                step
            )
        )
        // Reached after handle() has dispatched to the error or success lambda, so the flag is
        // cleared whichever branch ran.
        setPaymentState(currentCheckoutState.copy(shouldShowCaptchaInformation = false))
    }

    fun openVoucherInput() = postEffect(
            SummaryAction.ShowBookingSummary(
                    bookingInfo = bookingInfo
            )
    )

    fun cancelCheckout() {
        // Cancelling is ignored while a purchase runs, so the cart is not cleared underneath an
        // ongoing payment.
        if (isPurchaseInProgress) {
            return
        }

        cancelCart()
        checkoutSubmitter.trackCartCleared(bookingInfo)
        postEffect(SummaryAction.ShowSummaryResult(BookingOutcome.UserCancel))
    }

    fun startPaymentFlow() {
        runWhenNetworkAvailable {
            postEffect(
                SummaryAction.ShowLastPaymentMethod(
                    currentCheckoutState.paymentMethod,
                    isSkipConfirmationEnabled()
                )
            )
        }
        checkoutSubmitter.trackCheckoutAbandoned(bookingInfo)
    }

    fun removeDiscount() {
        // A non-null voucher code marks the discount as a voucher; otherwise it is reported as a
        // points discount.
        val type = if (voucherCode != null)
            AnalyticsEvent.DiscountType.Voucher else
            AnalyticsEvent.DiscountType.Points
        eventBus.trackAction(AnalyticsEvent.TapOnRemoveVoucher(type))
        reloadCheckout()
        loadingState.value = PaymentVisibility.PaymentPending
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        viewModelScope.launch {
            // Set before processing starts, which blocks cancelCheckout() and openUserDetails()
            // from that point on.
            isPurchaseInProgress = true
            processSelectedPaymentMethod(paymentMethod)
        }
    }

    fun openUserDetails() {
        if (isPurchaseInProgress) {
            return
        }

        eventBus.trackAction(AnalyticsEvent.OpenHelpSection(SourceName.SOURCE_TICKET_LIST.sourceName))
        // Nothing is shown when there is no current user; city-based fields may be null when the
        // user has no active city.
        appPreferences.currentUser?.let {
            val purchaseData = bookingInfo.purchaseProcessData
            val activeCity = it.activeCity
            postEffect(
                    SummaryAction.ShowHelpInfo(
                            HelpInfo(
                                    planId = purchaseData.planId,
                                    planName = purchaseData.title,
                                    sessionId = bookingInfo.shoppingCart.firstSessionItem.id.toString(),
                                    country = activeCity?.country,
                                    code = activeCity?.code,
                                    email = it.email
                            )
                    )
            )
        }
    }


}
