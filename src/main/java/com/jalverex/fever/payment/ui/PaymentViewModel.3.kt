package com.jalverex.fever.payment.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.model.BookingInfo
import app.booking.model.ShoppingCart
import checkout.payment.InstallmentPlanUseCase
import checkout.payment.PaymentBookingService
import checkout.payment.PurchaseBooking
import checkout.payment.PurchaseTrackingUseCase
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import com.jalverex.fever.loyalty.model.LoyaltyBenefitPreview
import datetime.calendarFromFormat
import datetime.countdownFlow
import dispatchers.CoroutineContextProvider
import checkout.eligibility.SelectorRedesignGate
import formatting.formatPrice
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import mappers.toPurchaseTerms
import jalvenex.JalvenexSDKInitializer
import checkout2.BookResult
import outcome.Result
import outcome.getOrNull
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.PaymentMethod
import payment.toPaymentType
import payments.PaymentService
import pricing.PriceCalculator
import pricing.PriceCalculatorFactory
import com.jalverex.webview.utils.Event as Resource
import app.resources3.ResourceProvider
import session.SessionPreferences
import checkout.threeds.ThreeDSResolverProvider
import tracking.TrackingEvents
import app.payment.userinfo.RequestUserInfoResolver
import java.util.Locale

class PaymentViewModel(
    private val bookingInfo: BookingInfo,
    private val feverLogger: Logger,
    private val paymentRepository: PurchaseBooking,
    private val threeDSResolverProvider: ThreeDSResolverProvider,
    private val cartUpdater: InstallmentPlanUseCase,
    private val navigator: TrackingEvents,
    private val priceCalculatorFactory: PriceCalculatorFactory,
    private val cartRepository: PaymentBookingService,
    private val appPreferences: SessionPreferences,
    private val remoteConfig: PaymentService,
    private val resources: ResourceProvider,
    private val purchaseTrackingUseCase: PurchaseTrackingUseCase,
    private val dispatcher: CoroutineContextProvider,
    private val jalvenexSDKInitializer: JalvenexSDKInitializer,
    private val configProvider: RequestUserInfoResolver,
    private val networkMonitor: SelectorRedesignGate,
) : ViewModel() {

    private var appliedDiscount: ApplyDiscountResponse? = null
    private lateinit var fragment: SummaryFragment
    private lateinit var priceCalculator: PriceCalculator
    private val dialogState: MutableLiveData<PaymentVisibility> = MutableLiveData()
    private val checkoutState: MutableLiveData<PaymentViewState> = MutableLiveData()
    private val buttonState: MutableLiveData<Resource<SummaryAction>> = MutableLiveData()
    private val navigationEvents: MutableLiveData<PaymentViewState.Reward> = MutableLiveData()
    private val loadingState: MutableLiveData<PurchaseTermsVisibility> = MutableLiveData()

    // Fills in a missing installment plan from the selected method and recalculates it for the cart.
    private suspend fun PaymentMethod.refreshInstallmentPlan(): PaymentMethod {
        // Only card installment methods carry a plan, so every other method is returned unchanged
        // without a cart call.
        val processOutMethod = this as? ProcessOutPaymentMethod.CardInstallmentPaymentMethod ?: return this
        val installmentPlan = processOutMethod.installmentPlan
            ?: (currentState().selectedPaymentMethod as? ProcessOutPaymentMethod.CardInstallmentPaymentMethod)?.installmentPlan
        val updatedMethod = processOutMethod.copy(installmentPlan = installmentPlan)
        // If the cart update returns no value, the receiver is returned as it was, with no plan
        // filled in and no recalculated values.
        return cartUpdater.updateInstallmentPlan(
            bookingInfo.shoppingCart.cartId,
            bookingInfo.shoppingCart.currency,
            updatedMethod,
        ).getOrNull() ?: this
    }

    private suspend fun applyDiscount(
        discountInfo: ApplyDiscountResponse,
        discountType: PaymentViewState.DiscountType,
    ) {
        updateState(currentState().copy(isLoading = true))
        var paymentMethod = currentState().selectedPaymentMethod
        // A zero total leaves the method as it is, and so does having no method selected.
        if (discountInfo.total > 0.0 && paymentMethod != null) {
            paymentMethod = paymentMethod.refreshInstallmentPlan()
        }
        // Tracking gets the refreshed method, so it sees the recalculated plan rather than the
        // stale one.
        trackDiscountApplied(currentShoppingCart(), discountInfo, paymentMethod)
        // These prices come from priceCalculator, which must already be initialised; the lateinit
        // property throws if it is read first.
        val finalPrice = formatPrice(priceCalculator.finalPrice, currentShoppingCart())
        val voucherDiscount = discountInfo.voucherDiscount?.let { formatPrice(it, currentShoppingCart()) }
        val originalPrice = formatPrice(priceCalculator.originalPrice, currentShoppingCart())
        // The state is read again here, after the loading flag was set, so that update is kept in
        // the copy.
        val state = currentState()
        updateState(
            state.copy(
                finalPrice = finalPrice,
                isPayEnabled = paymentMethod != null || priceCalculator.isFree,
                selectedPaymentMethod = paymentMethod,
                discount = PaymentViewState.Discount.Applied(
                    discountInfo.title ?: "",
                    originalPrice,
                    formatPrice(discountInfo.total, currentShoppingCart()),
                    discountInfo.benefit,
                    voucherDiscount,
                    discountType,
                ),
            )
        )
        // Loading is cleared in a separate update after the discount state is published.
        updateState(currentState().copy(isLoading = false))
        // The summary is refreshed only after the new discount state is in place.
        refreshSummary()
    }

    // Returns true when visible purchase terms are not accepted yet, after flagging the error.
    private fun showTermsErrorIfNeeded(): Boolean {
        // A null value or a Hidden state returns false, so the caller goes on.
        val value = getLoadingState().value
        if (value != null) {
            val visible = value as? PurchaseTermsVisibility.Visible
            if (visible != null && !visible.terms.isAccepted) {
                val updatedTerms = visible.terms.copy(showError = true)
                // Terms are copied with showError set, so the Visible state and its other term
                // fields are kept.
                loadingState.value = visible.copy(terms = updatedTerms)
                postEffect(SummaryAction.ShowTermsError)
                return true
            }
        }
        return false
    }

    private fun runWhenNetworkAvailable(block: () -> Unit) {
        // While this gate is enabled, block never runs and the payment selector is shown instead.
        if (networkMonitor.isSelectorRedesignEnabled()) {
            postEffect(SummaryAction.ShowPaymentSelector)
        } else {
            block()
        }
    }

    private fun initPurchaseTerms() {
        // With no terms and conditions in the booking, the terms stay Hidden, and
        // showTermsErrorIfNeeded never stops the flow.
        loadingState.value = if (bookingInfo.termsAndConditions != null) {
            PurchaseTermsVisibility.Visible(bookingInfo.termsAndConditions.toPurchaseTerms())
        } else {
            PurchaseTermsVisibility.Hidden
        }
    }

    private fun startCountdown(): Job = viewModelScope.launch {
        val holdExpiration = bookingInfo.seatingPlanData.holdExpiration
        // With no hold expiration, the job ends at once and no countdown is emitted.
        if (holdExpiration != null) {
            countdownFlow(calendarFromFormat(holdExpiration)).collect(CountdownCollector(this@PaymentViewModel))
        }
    }

    private fun mapLoyaltyReward(preview: LoyaltyBenefitPreview): PaymentViewState.Reward =
        when (preview) {
            is LoyaltyBenefitPreview.Cashback -> CashbackReward(
                preview.title,
                preview.description,
                preview.amount,
                preview.currency,
                Locale.forLanguageTag(bookingInfo.shoppingCart.languageTag),
            )

            is LoyaltyBenefitPreview.Points -> PointsReward(
                preview.title,
                preview.description,
                preview.points,
                preview.bonusPoints.takeIf { it > 0 },
            )
        }

    private fun cancelShoppingCart(): Job = viewModelScope.launch {
        cartService.cancelShoppingCart(bookingInfo.shoppingCart.cartId)
    }

    private suspend fun resolveAndPay(
        paymentMethod: PaymentMethod,
        amountToPay: Number,
        captchaToken: String?,
    ) {
        // The resolver is chosen for each payment method, so different methods can follow
        // different 3DS flows.
        val resolver = threeDSResolverProvider.provide(paymentMethod)
        val params = ClientTokenParams(
            bookingInfo.shoppingCart.cartId,
            bookingInfo.shoppingCart.currency,
            paymentMethod.toPaymentType(),
        )
        // The fragment must already be set, because the lateinit property throws if it is read
        // before that.
        val result = resolver.resolve(
            fragment,
            params,
            paymentMethod,
            amountToPay,
            getPlan(),
            bookingInfo.purchaseProcessData.sessionId,
            captchaToken,
        )
        // On failure, the method that was tried is passed along so the error can be handled for
        // that method.
        when (result) {
            is Result.Success -> continuePayment(result.value, amountToPay)
            is Result.Error -> handlePaymentError(paymentMethod, result)
        }
    }

    /**
     * The bookingInfo parameter shadows the class property, so every field below comes from the
     * argument.
     */
    private suspend fun createBooking(
        bookingInfo: BookingInfo,
        paymentMethod: PaymentMethod,
        amountToPay: Number,
        voucherCode: String
    ): Result<BookResult> =
        paymentRepository.book(
            cartId = bookingInfo.shoppingCart.cartId,
            planId = bookingInfo.purchaseProcessData.planId,
            sessionId = bookingInfo.purchaseProcessData.sessionId,
            currency = bookingInfo.shoppingCart.currency,
            country = bookingInfo.country,
            paymentMethod = paymentMethod,
            needsVoucher = bookingInfo.purchaseProcessData.requiresVoucherToPurchase,
            amount = amountToPay,
            voucherCode = voucherCode,
            seatingInfoDto = bookingInfo.shoppingCart.firstSessionItem.extraInfo?.seatingData,
            holdExpiration = bookingInfo.seatingPlanData.holdExpiration,
        )

    private fun currentShoppingCart(): ShoppingCart = bookingInfo.shoppingCart
}
