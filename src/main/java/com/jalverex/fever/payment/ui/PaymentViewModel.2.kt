package com.jalverex.fever.payment.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.model.BookingInfo
import app.booking.model.ShoppingCart
import app.booking2.LoyaltyBenefitPreviewSource
import cart.ShoppingCartService
import app.network.result.Result
import app.network.result.handle
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import app.payment.userinfo.RequestUserInfoResolver
import app.remote.api.PlanApi2
import app.remote.api.VoucherApi
import analytics.AnalyticsTracker
import analytics6.PurchaseTracker
import checkout.eligibility.SelectorRedesignGate
import checkout.payment.PaymentBookingService
import checkout.payment.PurchaseBooking
import checkout.payment.PurchaseTrackingUseCase
import checkout.payment.InstallmentPlanUseCase
import checkout.payment.CardPaymentMethodLogosResolver
import checkout.payment.CheckoutOptionsSource
import checkout.pix.PaymentIntentLoader
import checkout.threeds.ThreeDSResolverProvider
import experiment.ExperimentManager
import kotlinx.coroutines.launch
import logging.Logger
import processout.ProcessOutApmResolver
import session.SessionPreferences
import ui.purchase.RendererSelector
import paymentmethod.PaymentMethod2
import stripeelements.PaymentService
import pix.TrackingEvents
import app.resources3.ResourceProvider
import dispatch.CoroutineContextProvider
import bonojoven.BonoJovenResolver
import klarna.KlarnaResolver
import jalvenex.JalvenexSdkInitializer
import pricing.PriceCalculator
import pricing.PriceCalculatorFactory
import com.jalverex.webview.utils.Event as Resource
import cardbrand.toCardBrands
import com.jalverex.fever.R
import com.jalverex.fever.feature.checkout.google.ui.GooglePayResolver
import com.jalverex.fever.feature.checkout.payment.domain.model.BookResultError
import kotlin.collections.filterNotNull

class PaymentViewModel(
    private val bookingInfo: BookingInfo,
    private val appPreferences: SessionPreferences,
    private val fetchLoyaltyReward: LoyaltyBenefitPreviewSource,
    private val trackingService: AnalyticsTracker,
    private val checkoutTrackingManager: PurchaseTracker,
    private val vouchersRepository: VoucherApi,
    private val experimentManager: ExperimentManager,
    private val planRepository: PlanApi2,
    private val purchaseFlowRepository: ShoppingCartService,
    private val getPaymentMethodsUseCase: CheckoutOptionsSource,
    private val performPaymentUseCase: PurchaseBooking,
    private val threeDSResolverFactory: ThreeDSResolverProvider,
    private val animationFactory: RendererSelector,
    private val getPaymentMethodLogosUseCase: CardPaymentMethodLogosResolver,
    private val googlePayResolver: GooglePayResolver,
    private val bonoJovenResolver: BonoJovenResolver,
    private val processOutAPMResolver: ProcessOutApmResolver,
    private val getCardsInstallments: InstallmentPlanUseCase,
    private val cancelPixCodeUseCase: PaymentIntentLoader,
    private val pixResolver: TrackingEvents,
    private val getBookResultUseCase: PriceCalculatorFactory,
    private val checkBookResultUseCase: PaymentBookingService,
    private val userInfoResolver: RequestUserInfoResolver,
    private val klarnaResolver: KlarnaResolver,
    private val stripeElementsResolver: PaymentService,
    private val resourceProvider: ResourceProvider,
    private val createPurchaseAttemptId: PurchaseTrackingUseCase,
    private val dispatcher: CoroutineContextProvider,
    private val jalvenexSDKInitializer: JalvenexSdkInitializer,
    private val feverLogger: Logger,
    private val paymentSelectorRedesignFeatureChecker: SelectorRedesignGate
) : ViewModel() {

    private var voucherCode: String? = null

    private var appliedDiscount: ApplyDiscountResponse? = null

    private var discountPending = false

    private lateinit var summaryFragment: SummaryFragment

    private val loadingState = MutableLiveData<PaymentVisibility>()
    private val checkoutState = MutableLiveData<PaymentViewState>()
    private val navigationEvents = MutableLiveData<Resource<SummaryAction>>()
    private val buttonState = MutableLiveData<PaymentViewState.Reward>()
    private val dialogState = MutableLiveData<PurchaseTermsVisibility>()
    // Delegated, so each write goes through ToggleStateObserver with this view model passed in,
    // not through a plain field.
    private var purchaseInProgress: Boolean by ToggleStateObserver(false, this)
    private lateinit var priceCalculator: PriceCalculator

    init {
        initializeState()
        // Runs at construction, so the calculator and its first tracking call exist before any
        // other use. The lateinit field would throw if read before this.
        updatePriceCalculator(createCheckoutSummary())
    }

    /**
     * Fetches the available payment methods and the last used one, and updates the state with them.
     */
    private suspend fun loadPaymentMethods() {
        setPaymentState(currentCheckoutState().copy(isPaymentMethodLoading = true))
        val result = getPaymentMethodsUseCase.fetchCheckoutOptions(
            bookingInfo.shoppingCart.cartId,
            bookingInfo.shoppingCart.currency,
            bookingInfo.country
        )
        when (result) {
            is Result.Success -> {
                val (lastPaymentMethod, paymentMethods, logoSources) = result.data
                // The payment timer is cancelled only on success. On error it keeps running.
                cancelPaymentTimer()
                setPaymentLogos(logoSources)
                /**
                 * We use the [getPaymentMethodLogosUseCase] to get the logos of the cards
                 * and map them to card brands that can be used in the UI
                 */
                val logos = getPaymentMethodLogosUseCase.resolveCardLogos(
                    bookingId = getBookingId(),
                    paymentMethods = logoSources
                )
                // This copy is taken after the logo lookup returns, so flags set while it was
                // suspended are kept, not overwritten.
                setPaymentState(
                    currentCheckoutState().copy(
                        paymentMethods = paymentMethods,
                        paymentMethodLogosUI = logos.toCardBrands()
                    )
                )
                // Null entries are dropped first so restoring the last used method only matches
                // real methods. The state above still keeps the unfiltered list.
                restoreLastPaymentMethod(
                    lastPaymentMethod,
                    paymentMethods.filterNotNull()
                )
                // Only clears the loading flag after the method list is stored and the last used
                // method restored, so the selector never shows as loaded while still empty.
                setPaymentState(currentCheckoutState().copy(isPaymentMethodLoading = false))
            }
            is Result.Error -> {
                postEffect(SummaryAction.ShowErrorMessage(null))
                setPaymentState(
                    currentCheckoutState().copy(isPaymentMethodLoading = false)
                )
            }
        }
    }

    private fun updatePriceCalculator(
        shoppingCart: ShoppingCart,
        appliedDiscount: ApplyDiscountResponse? = null,
        processorId: PaymentMethod2? = null
    ) {
        // The calculator is rebuilt, not mutated. Callers pass the cart, discount and processor
        // again in full, and anything left out falls back to null.
        priceCalculator = PriceCalculator(shoppingCart, appliedDiscount, processorId)
        // Tracking runs on every rebuild, so each change of cart, discount or processor reports a
        // fresh total and breakdown.
        checkoutTrackingManager.trackLocation(
            priceCalculator.totalPrice(),
            priceCalculator.priceBreakdown()
        )
    }

    private fun postEffect(effect: SummaryAction) {
        // Wrapped in Resource so each effect is a single event, not sticky state that would replay
        // on resubscribe.
        navigationEvents.value = Resource(effect)
    }

    private fun setPaymentState(state: PaymentViewState) {
        // Setting value directly requires the main thread. The coroutines here run on
        // viewModelScope, whose default dispatcher is the main thread.
        checkoutState.value = state
    }

    private suspend fun applyVoucherCode(voucherCode: String) {

        val voucherResult = vouchersRepository.applyVoucherCode(
            bookingInfo.shoppingCart.cartId,
            voucherCode
        )

        // The token error handler and the discount handler both get this view model, and only the
        // discount handler is given the code, so the code is kept only when it is applied.
        voucherResult.handle(
            VoucherTokenErrorHandler(this),
            ApplyDiscountHandler(this, voucherCode)
        )
    }


    /**
     * Checks the book result of the current cart and notifies the UI accordingly.
     */
    private fun checkBookResult() {
        viewModelScope.launch {
            val result =
                checkBookResultUseCase.bookCart(createCheckoutSummary().cartId)
            // The purchase flag is cleared before the result is inspected, so it resets on
            // success, on a known error and on any other failure alike.
            setPurchaseInProgress(false)
            if (result.isSuccess) {
                onBookResultSuccess(
                    bookingResult = result.getOrThrow(),
                    null
                )
            }

            // Success has no exception, so this does nothing after a success. Errors other than
            // Generic and Timeout are ignored here with no message.
            when (val error = result.exceptionOrNull()) {
                is BookResultError.Generic -> showError(
                    errorMessage = error.displayError
                )
                is BookResultError.Timeout -> showError(
                    errorMessage = resourceProvider.getString(
                        R.string.purchase__error__book_result_timeout
                    )
                )
                else -> { }
            }
        }
    }

}
