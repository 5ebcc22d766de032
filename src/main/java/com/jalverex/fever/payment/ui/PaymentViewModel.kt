/*
 * Runs the checkout summary screen: it prices the booking's cart with any applied discount, loads
 * payment methods and a loyalty preview, and turns a submit into a booking request. A failed
 * booking goes to handleBookingResult, which picks a follow-up by exception type. Follow-ups
 * include 3DS authorization, Google Pay, APMs, Klarna, Stripe, PayU, PhonePe, Pix and Jalvenex;
 * many of them book again or poll for the result. Screen state lives in LiveData fields that are
 * written on the main thread: the summary state, one-shot actions, payment visibility, the loyalty
 * reward and the purchase terms. The delegated purchaseInProgress flag mirrors into the
 * purchasable and loading fields of the summary state. bindSummary must run before any flow that
 * needs the fragment, and priceCalculator is rebuilt whenever the cart, discount or method
 * changes. The file-level opt-in covers the constructor defaults, which reach the Koin root scope
 * through scopeRegistry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalverex.fever.payment.ui

import checkout2.BookResult
import com.jalverex.fever.R
import payu.PayUPaymentMethod
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.feature.checkout.google.domain.model.GooglePayErrorException
import com.jalverex.fever.feature.checkout.processout.domain.model.APMDataRequiredError
import com.jalverex.fever.feature.checkout.processout.domain.model.BaseAPMError
import com.jalverex.fever.loyalty.model.LoyaltyBenefitPreview
import com.jalverex.network.exceptions.RestException
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import app.payment.tokenization.PaymentMethod
import app.network.result.Result
import app.network.result.handle
import app.network.result.handleSuspend
import app.network.result.getOrNull
import app.tags.CoroutineContextTag
import kotlin.coroutines.CoroutineContext as CoroutineContextProvider
import app.payment.tokenization.PaymentMethod as PaymentMethod2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.booking.model.BookingInfo
import app.booking2.LoyaltyBenefitPreviewSource
import app.exchange.FeatureFlag
import app.remote.api.PlanApi2
import app.remote.api.VoucherApi
import app.tracking.events.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.PropertyName
import analytics6.PurchaseTracker
import app.remote.api.CartApi as ShoppingCartService
import checkout.authorization.PaymentAuthorizationResult
import checkout.cart.CartRepository
import checkout.config.CheckoutConfig
import app.di5.CheckoutInjector
import checkout.di.CheckoutModule
import checkout.eligibility.SelectorRedesignGate
import jalvenex.JalvenexAuthorizationResult as NuveiAuthorizationResult
import checkout.payment.CardPaymentMethodLogosResolver
import checkout.payment.CheckoutOptionsSource
import checkout.payment.InstallmentPlanUseCase
import checkout.payment.PaymentBookingService
import checkout.payment.PurchaseBooking
import checkout.payment.PurchaseTrackingUseCase
import checkout.pix.PaymentIntentLoader
import checkout.price.PriceCalculatorFactory
import checkout.threeds.ThreeDSResolverProvider
import app.payment.userinfo.RequestUserInfoResolver
import com.jalverex.fever.feature.checkout.google.ui.GooglePayResolver
import com.jalverex.fever.feature.checkout.payu.domain.exception.PayUError
import com.jalverex.webview.utils.Event as Resource
import component.AppComponent
import experiment.ExperimentManager
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext as ServiceLocator
import logging.Logger
import payment.service.PaymentService
import session.SessionPreferences as AppPreferences
import checkout.pricing.PriceCalculator
import checkout.pricing.BookUseCase
import processout.ProcessOutApmResolver
import app.resources3.ResourceProvider
import session.SessionPreferences
import rallavio.TrackingEvents
import ui.purchase.RendererSelector
import app.booking.model.ShoppingCart
import bonojoven.BonoJovenResolver
import app.payment.toCardBrands
import com.jalverex.fever.feature.checkout.payment.domain.model.BookResultError
import kotlin.collections.filterNotNull
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import app.context.calendarFromFormat
import app.context.countdownFlow
import formatting.PriceFormatter
import kotlinx.coroutines.Job
import mappers.toPurchaseTerms
import jalvenex.JalvenexSDKInitializer
import app.payment.tokenization.ClientTokenParams
import java.util.Locale
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.feature.checkout.google.domain.model.PaymentDataRequiredError
import com.jalverex.fever.feature.checkout.klarna.domain.exception.KlarnaControlledError
import com.jalverex.fever.feature.checkout.payment.domain.exception.FeverCardPaymentError
import com.jalverex.fever.feature.checkout.payment.domain.exception.PersonalDataRequiredError
import klarna.presentation.KlarnaResolver as KlarnaHandler
import checkout.payment.errors.toErrorType
import app.payments.selection.PaymentSelection
import com.jalverex.fever.feature.checkout.jalvenex.domain.exception.JalvenexPurchaseState
import com.jalverex.fever.feature.checkout.payment.domain.exception.ConfirmShouldSkipBookError
import com.jalverex.fever.feature.checkout.payment.domain.exception.ThreeDSCanceledError
import com.jalverex.fever.feature.checkout.payment.domain.exception.UserInfoRequiredError
import com.jalverex.fever.feature.checkout.phonepe.domain.exception.PhonePePurchaseState
import com.jalverex.fever.feature.checkout.pix.domain.exception.PixError
import com.jalverex.fever.feature.checkout.stripeelements.domain.exception.StripeElementsRequiredConfirm
import com.jalverex.fever.feature.checkout.stripeelements.presentation.exception.StripeElementsException
import app.context.isNull
import app.payment.tokenization.AvailablePaymentMethodsInfo
import analytics6.PixShow
import com.jalverex.fever.feature.checkout.payment.domain.exception.ThreeDSRequiredError
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import app.payment.tokenization.CardEvent as CardPaymentMethod
import app.payment.tokenization.toPaymentProvider
import app.payment.tokenization.toPaymentType
import analytics.SourceName
import com.jalverex.fever.feature.checkout.recaptcha.domain.model.CaptchaGenerationException
import support.help.HelpInfo
import loyalty.model.LoyaltyData
import payu.PayUPaymentMethod.Card
import payment2.JalvenexPaymentMethod
import app.payment.tokenization.CardEvent
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PhonePePaymentMethod
import app.loyalty.LoyaltyReward
import androidx.fragment.app.Fragment
import app.payment.tokenization.InstallmentPlan
import pix.PixData

/**
 * Every dependency except bookingInfo has a default, taken either from the Koin root scope or from
 * a component accessor, so callers usually pass only the booking. Defaults are evaluated in
 * parameter order, which is why configProvider's default can use eventBus, declared earlier.
 * cartRepository and appPreferences are plain parameters, not properties.
 */
class PaymentViewModel(
    internal val bookingInfo: BookingInfo,
    /** Session and user preferences */
    private val sessionPreferences: SessionPreferences = ServiceLocator.get().scopeRegistry.rootScope.get(
        SessionPreferences::class,
        null,
        null,
    ),
    private val loyaltyBenefitPreviewSource: LoyaltyBenefitPreviewSource = AppComponent.get().loyaltyBenefitPreviewSource(),
    private val eventBus: AnalyticsTracker = ServiceLocator.get().scopeRegistry.rootScope.get(
        AnalyticsTracker::class,
        null,
        null,
    ),
    /** tracks tickets reserved, payment method used and purchase event */
    private val checkoutSubmitter: PurchaseTracker = CheckoutInjector.component().purchaseTracker(),
    /* Voucher */
    private val voucherApi: VoucherApi = AppComponent.get().provideVouchersRepository(),
    private val featureFlags: ExperimentManager = ServiceLocator.get().scopeRegistry.rootScope.get(
        ExperimentManager::class,
        null,
        null,
    ),
    private val planRepository: PlanApi2 = AppComponent.get().providePlanRepository(),
    private val shoppingCartService: ShoppingCartService = ServiceLocator.get().scopeRegistry.rootScope.get(
        ShoppingCartService::class,
        null,
        null,
    ),
    private val checkoutOptionsSource: CheckoutOptionsSource = ServiceLocator.get().scopeRegistry.rootScope.get(
        CheckoutOptionsSource::class,
        null,
        null,
    ),
    /** Purchase or book a plan */
    private val paymentRepository: PurchaseBooking = ServiceLocator.get().scopeRegistry.rootScope.get(
        PurchaseBooking::class,
        null,
        null,
    ),
    /** 3DS */
    private val threeDsResolverProvider: ThreeDSResolverProvider = AppComponent.get().threeDsResolverProvider(),
    /** rendering */
    private val rendererSelector: RendererSelector = AppComponent.get().rendererSelector(),
    private val cardLogosResolver: CardPaymentMethodLogosResolver = ServiceLocator.get().scopeRegistry.rootScope.get(
        CardPaymentMethodLogosResolver::class,
        null,
        null,
    ),
    private val googlePayResolver: GooglePayResolver =
        ServiceLocator.get().scopeRegistry.rootScope.get(
            GooglePayResolver::class,
            null,
            null,
        ),
    private val checkoutConfig: CheckoutConfig =
        CheckoutModule.checkoutConfig(),
    private val processOutApmResolver: ProcessOutApmResolver =
        ServiceLocator.get().scopeRegistry.rootScope.get(
            ProcessOutApmResolver::class, null, null,
        ),
    private val installmentPlanUseCase: InstallmentPlanUseCase =
        ServiceLocator.get().scopeRegistry.rootScope.get(
            InstallmentPlanUseCase::class,
            null,
            null,
        ),
    private val cancelPixCodeUseCase: PaymentIntentLoader =
        ServiceLocator.get().scopeRegistry.rootScope.get(
            PaymentIntentLoader::class, null, null,
        ),
    private val trackingEvents: TrackingEvents = AppComponent.get().trackingEvents(),
    private val priceCalculatorFactory: PriceCalculatorFactory = AppComponent.get().priceCalculatorFactory(),
    private val paymentBookingService: PaymentBookingService = ServiceLocator.get().scopeRegistry.rootScope.get(
        PaymentBookingService::class,
        null,
        null,
    ),
    private val configProvider: RequestUserInfoResolver = CheckoutModule.requestUserInfoResolver(eventBus),
    cartRepository: CartRepository = CheckoutInjector.component().cartRepository(),
    private val paymentService: PaymentService = ServiceLocator.get().scopeRegistry.rootScope.get(
        PaymentService::class,
        null,
        null,
    ),
    internal val resources: ResourceProvider = AppComponent.get().resourceProvider(),
    private val purchaseTrackingUseCase: PurchaseTrackingUseCase = ServiceLocator.get().scopeRegistry.rootScope.get(
        PurchaseTrackingUseCase::class,
        null,
        null,
    ),
    private val contextProvider: CoroutineContextProvider = ServiceLocator.get().scopeRegistry.rootScope.get(
        CoroutineContextProvider::class,
        CoroutineContextTag,
        null,
    ),
    appPreferences: AppPreferences = ServiceLocator.get().scopeRegistry.rootScope.get(
        AppPreferences::class,
        null,
        null,
    ),
    private val logger: Logger = ServiceLocator.get().scopeRegistry.rootScope.get(
        Logger::class,
        null,
        null,
    ),
    private val networkMonitor: SelectorRedesignGate = ServiceLocator.get().scopeRegistry.rootScope.get(
        SelectorRedesignGate::class,
        null,
        null,
    ),
    private val bonoJovenResolver: BonoJovenResolver = ServiceLocator.get().scopeRegistry.rootScope.get(BonoJovenResolver::class, null, null),
    private val klarnaHandler: KlarnaHandler = ServiceLocator.get().scopeRegistry.rootScope.get(KlarnaHandler::class, null, null),
    private val jalvenexSDKInitializer: JalvenexSDKInitializer = ServiceLocator.get().scopeRegistry.rootScope.get(JalvenexSDKInitializer::class, null, null),
    /** polls the cart's booking result */
    private val priceMapper: BookUseCase = ServiceLocator.get().scopeRegistry.rootScope.get(BookUseCase::class, null, null),
) : ViewModel() {

    // Handles each polled result that arrives as a success. A null BookResult is ignored, so
    // polling goes on. A non-null result is reported with no payment method, and then the scope
    // that collects the poll is cancelled.
    private inner class PaymentSuccessHandler(private val scope: CoroutineScope) {

        fun onSuccess(bookResult: BookResult?) {
            bookResult?.let {
                onBookResultSuccess(it, null)
                // Cancelling the collecting scope also cancels the upstream producer loop, which
                // ends the polling job, so callers that joined it can resume.
                scope.cancel()
            }
        }
    }

    // Any polling error clears the purchase flag and stops polling. The error itself is neither
    // shown nor tracked here.
    private inner class PaymentFailureHandler(private val scope: CoroutineScope) {

        fun onFailure(error: RestException?) {
            purchaseInProgress = false
            scope.cancel()
        }
    }

    // Success callback for APM resolution. It ignores the resolved method and suspends until the
    // polling job started here finishes with a result or an error.
    private inner class JobJoinCoroutine {
        suspend operator fun invoke(paymentMethod: PaymentMethod) {
            startPaymentPolling().join()
        }
    }

    // Sends each polled Result to the failure or success handler. Both handlers get the same
    // scope, so either one can stop the collection.
    private inner class PaymentResultCollector(private val scope: CoroutineScope) :
        FlowCollector<Result<BookResult?>> {
        override suspend fun emit(value: Result<BookResult?>) {
            collectResult(value)
        }

        private suspend fun collectResult(bookResult: Result<BookResult?>) {
            bookResult.handle(
                onError = PaymentFailureHandler(scope)::onFailure,
                onSuccess = PaymentSuccessHandler(scope)::onSuccess
            )
        }
    }

    // Polls the booking result every 3 seconds and sends each one to the channel
    private inner class PaymentPollingCoroutine {
        /**
         * The first delay lets the payment settle before the first request. After that the loop
         * has no exit of its own and ends only when the collecting coroutine is cancelled.
         */
        suspend fun ProducerScope<Result<BookResult?>>.invoke() {
            delay(3.toDuration(DurationUnit.SECONDS))
            while (true) {
                // Each iteration asks the book use case again with the same booking info; errors
                // are sent downstream rather than thrown.
                val bookResult = priceMapper.book(bookingInfo)
                send(bookResult)
                delay(3.toDuration(DurationUnit.SECONDS))
            }
        }
    }

    // Retries the booking with the method returned by a resolver. Setting the flag first disables
    // the purchase button and shows loading through ToggleStateObserver. On success the flag is
    // left as it is.
    private inner class PriceCalculationCoroutine {
        suspend operator fun invoke(paymentMethod: PaymentMethod) {
            purchaseInProgress = true

            // The total is read at call time, so it reflects the most recent updatePriceCalculator
            // call, including any discount or installment plan.
            val price = priceCalculator.payableTotal
            when (val calculatePriceResult =
                createBooking(bookingInfo, paymentMethod, price, voucherCode)) {
                is Result.Success -> {
                    // The resolved method is passed on, so the success animation and tracking use
                    // its card brand when it is a card.
                    onBookResultSuccess(calculatePriceResult.data, paymentMethod)
                }
                is Result.Error -> {
                    handleBookingResult(
                        calculatePriceResult,
                        paymentMethod,
                        price
                    )
                }
            }
        }
    }

    // Failure callback for APM resolution. It clears the flag. Only a BaseAPMError.APMError shows
    // the generic error and is recorded as a booking error, but every failure, null included, is
    // tracked, with empty strings for a missing class name or message.
    private inner class ApmErrorHandler(private val error: APMDataRequiredError) {
        suspend operator fun invoke(restError: RestException?) {
            purchaseInProgress = false
            if (restError is BaseAPMError.APMError) {
                val message = resources.getString(
                    R.string.generic__error__message
                )
                postEffect(SummaryAction.ShowError(message = message))
                handleBookingError(restError, error.paymentMethod, message)
            }
            // The method comes from the original APM exception, not from the current screen state.
            trackPaymentError(
                error.paymentMethod,
                restError?.javaClass?.simpleName ?: "",
                restError?.message ?: "",
            )
        }
    }

    // Failure callback for Google Pay. It takes the method from the current state rather than from
    // the exception. The flag is not touched, because handlePaymentDataRequired has already
    // cleared it.
    private inner class GooglePayErrorCoroutine {
        suspend operator fun invoke(restError: RestException?) {
            val paymentMethod = currentCheckoutState().paymentMethod
            // Only GooglePayErrorException produces a visible error; other failures are tracked
            // without one.
            if (restError is GooglePayErrorException) {
                val error = resources.getString(R.string.generic__error__message)
                postEffect(SummaryAction.ShowError(message = error))
                handleBookingError(restError, paymentMethod, error)
            }

            trackPaymentError(
                paymentMethod,
                restError?.javaClass?.simpleName ?: "",
                restError?.message ?: "",
            )
        }
    }

    // If the loyalty preview fails, the reward falls back to NoReward instead of showing an error.
    private inner class DismissHandler {
        fun onDismiss(e: RestException?) {
            selectLoyaltyBenefit(SummaryState.Reward.NoReward)
        }
    }

    private inner class BenefitPreviewHandler {
        /**
         * Maps the preview to a Cashback or Points reward and publishes it through buttonState.
         */
        fun onBenefitPreview(benefitPreview: LoyaltyBenefitPreview) {
            selectLoyaltyBenefit(mapLoyaltyReward(benefitPreview))
        }
    }

    // Receives each countdown tick from startCountdown.
    private inner class CountdownCollector : FlowCollector<Duration> {
        override suspend fun emit(value: Duration) {
            updateCountdown(value)
        }

        private suspend fun updateCountdown(duration: Duration) {
            // The duration is split into minutes and seconds for the timer pair. For example, 125
            // seconds becomes (2, 5); minutes arrive as a Long and are narrowed to Int.
            duration.toComponents { minutes, seconds, _ ->
                setPaymentState(currentCheckoutState().copy(timer = minutes.toInt() to seconds))
            }
            // inWholeSeconds truncates, so any remainder under one second, such as 0.4 s, counts
            // as zero and posts ClearState.
            if (duration.inWholeSeconds == 0L) {
                postEffect(SummaryAction.ClearState)
            }
        }
    }

    // Keeps the code that was sent in the request, so applyVoucher records the same code that the
    // server accepted.
    private inner class ApplyDiscountHandler(private val voucherCode: String) {

        fun onDiscountApplied(response: ApplyDiscountResponse) {
            applyVoucher(response, voucherCode)
        }
    }

    // Shared error path for applying a voucher code and for applying loyalty points.
    private inner class VoucherTokenErrorHandler {
        fun handleError(e: RestException?) {
            // The voucher token error message is shown, and it is also passed as the third
            // argument of handleBookingError, with no payment method.
            val error = resources.getString(R.string.summary_screen__apply_voucher__token_error)
            postEffect(SummaryAction.ShowErrorMessage(error))
            handleBookingError(e, null, error)
        }
    }

    // Keeps the summary state in sync with the purchase flag. ObservableProperty calls afterChange
    // on every assignment, even when the value does not change. true gives isPurchasable false and
    // screenLoading true; false gives isPurchasable true and screenLoading false, whatever method
    // is selected.
    private inner class ToggleStateObserver(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            setPaymentState(currentCheckoutState().copy(isPurchasable = !newValue, screenLoading = newValue))
        }
    }

    // Set by applyVoucher and cleared by the points discount and by reloadCheckout. It is sent
    // with every booking and every tracking call, and when it is null on a booking that needs a
    // voucher, submit is blocked.
    internal var voucherCode: String? = null
    // Last discount response. processPaymentMethod and onListaPlanItemConfigured reuse it when
    // they rebuild the price calculator, so a discount survives a change of method.
    private var appliedDiscount: ApplyDiscountResponse? = null
    // Payment visibility. Voucher and points flows and submit set Hide, a booking error sets Show,
    // and removeDiscount sets Pending until clearPendingState moves it to Show.
    private val loadingState = MutableLiveData<PaymentVisibility>()
    // Written only through setPaymentState. Reads go through currentCheckoutState, which supplies
    // a zero-priced default while this is still empty.
    private val checkoutState = MutableLiveData<SummaryState>()
    // Carries one-shot screen actions, each wrapped in a new Resource by postEffect.
    private val navigationEvents = MutableLiveData<Resource<SummaryAction>>()

    private val fragmentHolder: ReadWriteProperty<Any?, Any> = Delegates.notNull()
    // Set in bindSummary. The resolvers for 3DS, Google Pay, APMs, BonoJoven, Klarna and user
    // info, and the Pix dialog, all read it, so reaching those paths before bindSummary throws
    // UninitializedPropertyAccessException.
    private lateinit var fragment: SummaryFragment
    // Created in init and replaced by each updatePriceCalculator call. cartAmount is the
    // undiscounted cart amount and payableTotal is what gets charged and shown.
    internal lateinit var priceCalculator: PriceCalculator
    // Loyalty reward shown on the button: NoReward, PendingReward while the preview loads, or the
    // mapped Cashback or Points reward.
    private val buttonState = MutableLiveData<SummaryState.Reward>()

    // Purchase terms visibility and their checked and error state. It is set in init and exposed
    // through getLoadingState.
    private val dialogState = MutableLiveData<PurchaseTermsVisibility>()

    fun getSummaryState(): LiveData<SummaryState> {
        // Equal consecutive states are dropped, so a setPaymentState call with an identical copy
        // does not notify observers. Each call creates a new LiveData.
        return checkoutState.distinctUntilChanged()
    }

    internal fun getNavigationEvents(): LiveData<Resource<SummaryAction>> {
        // No distinct filter here, so two equal actions posted in a row both reach observers.
        return navigationEvents
    }

    fun getButtonState(): LiveData<SummaryState.Reward> {
        return buttonState.distinctUntilChanged()
    }

    // Returns the purchase terms LiveData, not loadingState; loadingState is exposed by
    // getUiState.
    fun getLoadingState(): LiveData<PurchaseTermsVisibility> {
        return dialogState
    }

    /**
     * Performs all the operations every time the summary fragment is loaded
     */
    fun bindSummary(fragment: SummaryFragment) {
        // All four tracker calls run on each bind, before any state changes, so binding again
        // tracks them again.
        checkoutSubmitter.trackTicketsReserved(bookingInfo)
        checkoutSubmitter.trackCheckoutViewed(bookingInfo)
        checkoutSubmitter.trackPurchaseSucceeded(bookingInfo)
        checkoutSubmitter.trackPaymentMethodSelected(bookingInfo)
        // The fragment is stored before the state update and loading calls below, so anything they
        // trigger that touches fragment sees this instance.
        this.fragment = fragment
        // On the first bind this is the default zero-priced state, which the copy below fills with
        // real prices.
        val formerState = currentCheckoutState()
        // currentShoppingCart() is called once for each price, so base and final price are each
        // formatted against a freshly built summary.
        val basePrice = PriceFormatter.format(
            priceCalculator.cartAmount,
            currentShoppingCart(),
        )
        // On the first bind payableTotal equals cartAmount unless init's calculator already
        // applies something, because no discount or method is set yet.
        val finalPrice = PriceFormatter.format(
            priceCalculator.payableTotal,
            currentShoppingCart(),
        )
        // The screen stays non-purchasable and loading until the payment methods load;
        // processPaymentMethod then sets both flags from the restored method.
        val newState = formerState.copy(
            basePrice = basePrice,
            finalPrice = finalPrice,
            isPurchasable = false,
            screenLoading = true,
        )
        setPaymentState(newState)
        // Starts loading the payment methods and the hold countdown as separate coroutines.
        startLoading()
        // The loyalty preview, the method load and the voucher check run as independent
        // coroutines. They interleave at suspension points, and each one reads the current state
        // again before it writes.
        viewModelScope.launch { refreshSummary() }
        // Auto-applies a recommended voucher only when the plan is available and the
        // AutoApplyVoucher flag is on.
        checkPendingVoucher()
    }

    fun applyVoucher(response: ApplyDiscountResponse, voucherCode: String) {
        // Hides the payment section right away, before the discount is recalculated.
        loadingState.value = PaymentVisibility.Hide
        this.voucherCode = voucherCode
        appliedDiscount = response
        // The calculator is rebuilt with the discount but without a payment method, so the total
        // tracked below leaves out method-specific pricing until applyDiscount rebuilds it with
        // the selected method.
        updatePriceCalculator(
            shoppingCart = currentShoppingCart(),
            appliedDiscount = appliedDiscount,
        )
        // Read after the rebuild, so the analytics event carries the discounted total.
        val finalPrice = priceCalculator.payableTotal

        eventBus.trackAction(
            AnalyticsEvent.VoucherApplied(bookingInfo, finalPrice, voucherCode),
        )
        // The suspend overload refreshes installments, prices and the voucher banner, then the
        // loyalty preview.
        viewModelScope.launch {
            applyDiscount(
                discountInfo = response,
                discountType = SummaryState.DiscountType.REGULAR_VOUCHER,
            )
        }
    }

    // Every branch ends with purchaseInProgress = false; on Success this happens only after
    // processJalvenexPayment returns inside the coroutine.
    fun onJalvenexAuthorizationResult(result: NuveiAuthorizationResult) {
        when (result) {
            is NuveiAuthorizationResult.Cancelled -> {
                // A cancelled authorization only clears the flag; no error is shown or tracked.
                logger.log("Jalvenex payment authorization: cancelled")
                purchaseInProgress = false
            }

            is NuveiAuthorizationResult.Error -> {
                // Logs the description and code exactly as received; either may be null and is
                // then printed as "null".
                logger.log("Jalvenex payment authorization: error. ErrorDescription: ${result.errorDescription} errorCode: ${result.errorCode}")
                val errorMessage =
                    resources.getString(R.string.purchase__error__authentication_failure__message)
                // The authentication failure message goes into handleBookingError's third
                // argument, next to the method from the result.
                handleBookingError(
                    null,
                    result.paymentMethod,
                    errorMessage,
                )
                // The description goes into the error name and the 3DS constant into the error
                // type, with a fixed fallback when the description is null.
                trackPaymentError(
                    result.paymentMethod,
                    result.errorDescription ?: "unknown authorization error",
                    PropertyName.THREE_D_SECURE_ERROR.propertyName,
                )
                showError(
                    R.string.purchase__error__authentication_failure__title,
                    errorMessage,
                )
                purchaseInProgress = false
            }

            is NuveiAuthorizationResult.Success -> {
                // Books again with the authorized method and the current total.
                // handlePaymentSuccess passes avoidRetry, so a second 3DS or Google Pay request is
                // not started from here.
                viewModelScope.launch {
                    logger.log("Jalvenex payment authorization: succeed")
                    handlePaymentSuccess(result.paymentMethod, priceCalculator.payableTotal)
                    // Runs only after the whole booking and its error handling have returned.
                    purchaseInProgress = false
                }
            }
        }
    }

    // Result of a generic payment authorization.
    fun onPaymentAuthorizationResult(result: PaymentAuthorizationResult) {
        when (result) {
            PaymentAuthorizationResult.Failure.Dismissed -> {
                // A dismissal clears the flag without any message.
                purchaseInProgress = false
            }

            is PaymentAuthorizationResult.Failure.Error -> {
                purchaseInProgress = false
                // Shows the default title and the generic message.
                showError()
            }

            is PaymentAuthorizationResult.Success -> {
                // Success does not book again; it asks for the cart's book result, and
                // checkBookResult clears the flag once it answers.
                checkBookResult()
            }
        }
    }

    // Reached from handleBookingResult when the booking exception is a PayUError.
    fun onPurchaseState(state: PayUError) {
        when (state) {
            // Matches the Jalvenex error branch: the flag is cleared and the authentication failure
            // title and message are shown.
            PayUError.AuthorizationFailed -> {
                purchaseInProgress = false
                showError(
                    R.string.purchase__error__authentication_failure__title,
                    resources.getString(
                        R.string.purchase__error__authentication_failure__message,
                    ),
                )
            }

            // A cancellation only clears the flag.
            PayUError.Cancelled -> {
                purchaseInProgress = false
            }

            // Gets the final result of the cart through checkBookResult instead of booking again.
            PayUError.BookResult -> {
                checkBookResult()
            }

            is PayUError.ConfirmationRequired -> {
                // The method is cast to PayUPaymentMethod, so any other method type throws
                // ClassCastException. The flag stays set while the redirection is handled.
                postEffect(
                    SummaryAction.ResolvePaymentMethodAction.ResolvePayUPaymentMethod(
                        paymentMethod = state.paymentMethod as PayUPaymentMethod,
                        redirectionUrl = state.redirectionUrl,
                    ),
                )
            }

            is PayUError.UserInfoRequired -> {
                // Opens the user info sheet for the same method; the flag is left set.
                postEffect(SummaryAction.ShowRequiredUserInfoBottomSheet(state.paymentMethod))
            }

            is PayUError.PurchaseFailed -> {
                purchaseInProgress = false
                // The pair holds a title resource and a message text, despite the variable names.
                // The message is both shown and tracked.
                val (errorMessage, errorCode) = mapErrorToMessage(state)
                postEffect(
                    SummaryAction.ShowError(
                        titleRes = errorMessage,
                        message = errorCode,
                    ),
                )
                handleBookingError(
                    state,
                    state.paymentMethod,
                    errorCode,
                )
            }
        }
    }

    fun getUiState(): LiveData<PaymentVisibility> {
        // Equal consecutive visibility values are filtered out.
        return loadingState.distinctUntilChanged()
    }

    /**
     * Moves a pending payment state to shown
     */
    fun clearPendingState() {
        // Only Pending moves to Show; Hide and Show are left unchanged.
        if (loadingState.value == PaymentVisibility.Pending) {
            loadingState.value = PaymentVisibility.Show
        }
    }

    // The plan availability call runs first, and the feature flag is checked only when the plan is
    // available.
    suspend fun isVoucherValid(): Boolean {
        return planRepository.isPlanAvailable(bookingInfo.purchaseProcessData.planId) &&
            featureFlags.isFeatureEnabled(FeatureFlag.AutoApplyVoucher)
    }



    // Set by setPaymentLogos each time payment methods load successfully.
    private var discountPending = false


    // Every assignment rewrites isPurchasable and screenLoading in the summary state. While it is
    // true, cancelCheckout and openUserDetails return without doing anything.
    internal var purchaseInProgress: Boolean by ToggleStateObserver(false)

    // Runs after the property initializers above it, so dialogState and the tracker already exist.
    init {
        // Purchase terms are set up before any bind, so a submit validates them from the start.
        initPurchaseTerms()
        // Builds the first calculator with no discount or method, so bindSummary can read prices.
        // This also sends one trackLocation call at construction.
        updatePriceCalculator(currentShoppingCart())
    }

    /**
     * Fetches the available payment methods and the last used one, and updates the state with them.
     */
    private suspend fun loadPaymentMethods() {
        // The method loading flag is set on the state before the request, for the UI to read.
        setPaymentState(currentCheckoutState().copy(paymentMethodLoading = true))
        // Options are fetched for this cart's id, currency and country.
        val result = checkoutOptionsSource.fetchCheckoutOptions(
            bookingInfo.shoppingCart.cartId,
            bookingInfo.shoppingCart.currency,
            bookingInfo.country
        )
        when (result) {
            is Result.Success -> {
                // The destructuring order is last used method, available methods, logo sources.
                val (lastPaymentMethod, paymentMethods, logoSources) = result.data
                // Cancels the Jalvenex SDK initializer once options have arrived.
                cancelPaymentTimer()
                // Sets discountPending from the logo sources.
                setPaymentLogos(logoSources)
                /**
                 * We use the [cardLogosResolver] to get the logos of the cards
                 * and map them to card brands that can be used in the UI
                 */
                val logos = cardLogosResolver.resolveCardLogos(
                    country = getBookingId(),
                    availablePaymentMethods = logoSources
                )
                // Null entries are removed before publishing, so the UI list holds real methods
                // only.
                setPaymentState(
                    currentCheckoutState().copy(
                        paymentMethods = paymentMethods.filterNotNull(),
                        paymentMethodLogosUI = logos.toCardBrands()
                    )
                )
                // Null entries are dropped first so restoring the last used method only matches
                // real methods.
                restoreLastPaymentMethod(
                    lastPaymentMethod,
                    paymentMethods.filterNotNull()
                )
                // The loading flag is cleared only after the method has been restored and priced.
                setPaymentState(currentCheckoutState().copy(paymentMethodLoading = false))
            }
            is Result.Error -> {
                // An error action with no message text is posted, and the loading flag is cleared
                // without any retry.
                postEffect(SummaryAction.ShowErrorMessage(null))
                setPaymentState(
                    currentCheckoutState().copy(paymentMethodLoading = false)
                )
            }
        }
    }

    // Replaces the calculator as a whole. Omitted arguments default to null, so a caller that
    // leaves out the discount or method prices without it. For example, init passes only the cart.
    private fun updatePriceCalculator(
        shoppingCart: ShoppingCart,
        appliedDiscount: ApplyDiscountResponse? = null,
        processorId: PaymentMethod2? = null
    ) {
        priceCalculator = PriceCalculator(shoppingCart, appliedDiscount, processorId)
        // Each rebuild sends the new payable total and cart amount to the tracker.
        checkoutSubmitter.trackLocation(
            priceCalculator.payableTotal,
            priceCalculator.cartAmount
        )
    }

    internal fun postEffect(effect: SummaryAction) {
        // Uses LiveData.setValue, so it must be called on the main thread. Each action gets its
        // own Resource wrapper.
        navigationEvents.value = Resource(effect)
    }

    private fun setPaymentState(state: SummaryState) {
        // Replaces the whole state through setValue on the main thread. Callers copy from
        // currentCheckoutState so that other fields are kept.
        checkoutState.value = state
    }

    private suspend fun applyVoucherCode(voucherCode: String) {

        // Applies the code to this booking's cart id.
        val voucherResult = voucherApi.applyVoucherCode(
            bookingInfo.shoppingCart.cartId,
            voucherCode
        )

        // A failure shows the token error; a success goes to applyVoucher with the same code.
        voucherResult.handle(
            VoucherTokenErrorHandler()::handleError,
            ApplyDiscountHandler(voucherCode)::onDiscountApplied
        )
    }


    /**
     * Checks the book result of the current cart and notifies the UI accordingly.
     */
    private fun checkBookResult() {
        viewModelScope.launch {
            // Asks for the result of the current cart. The standard Result wrapper is used here,
            // so success and failure are read through isSuccess and exceptionOrNull.
            val result =
                paymentBookingService.bookCart(currentShoppingCart().cartId)
            // The flag is cleared before the outcome is handled, whatever the outcome.
            purchaseInProgress = false
            if (result.isSuccess) {
                // Success is reported with no payment method, so no card brand is used for the
                // animation.
                onBookResultSuccess(
                    bookingResult = result.getOrThrow(),
                    null
                )
            }

            // After a success exceptionOrNull is null and lands in the empty branch. Only Generic
            // and Timeout errors show a message; any other exception is dropped.
            when (val error = result.exceptionOrNull()) {
                is BookResultError.Generic -> showError(
                    message = error.displayError
                )
                is BookResultError.Timeout -> showError(
                    message = resources.getString(
                        R.string.purchase__error__book_result_timeout
                    )
                )
                else -> { }
            }
        }
    }



    // Fills in a missing installment plan from the selected method and recalculates it for the cart.
    private suspend fun PaymentMethod.refreshInstallmentPlan(): PaymentMethod {
        // Methods other than CardInstallment are returned unchanged.
        val processOutMethod = this as? ProcessOutPaymentMethod.CardInstallment ?: return this
        val installmentPlan = processOutMethod.selectedInstallment
            ?: (currentCheckoutState().paymentMethod as? ProcessOutPaymentMethod.CardInstallment)?.selectedInstallment
        val updatedMethod = processOutMethod.copy(selectedInstallment = installmentPlan)
        // The plan is recalculated for this cart. If the use case returns no value, the original
        // receiver is returned, without the merged installment.
        return installmentPlanUseCase.selectInstallmentPlan(
            bookingInfo.shoppingCart.cartId,
            bookingInfo.shoppingCart.currency,
            updatedMethod,
        ).getOrNull() ?: this
    }

    private suspend fun applyDiscount(
        discountInfo: ApplyDiscountResponse,
        discountType: SummaryState.DiscountType,
    ) {
        // Shows loading for the whole recalculation.
        setPaymentState(currentCheckoutState().copy(screenLoading = true))
        var paymentMethod = currentCheckoutState().paymentMethod
        // Installments are refreshed only when the discount total is above zero and a method is
        // selected. A total of 0.0 keeps the method as it is.
        if (discountInfo.total > 0.0 && paymentMethod != null) {
            paymentMethod = paymentMethod.refreshInstallmentPlan()
        }
        // The calculator is rebuilt with both the discount and the possibly refreshed method, so
        // the totals below reflect both.
        updatePriceCalculator(currentShoppingCart(), discountInfo, paymentMethod)
        val finalPrice = PriceFormatter.format(priceCalculator.payableTotal, currentShoppingCart())
        // The voucher discount line is formatted only when the response includes one.
        val voucherDiscount = discountInfo.voucherDiscount?.let { PriceFormatter.format(it, currentShoppingCart()) }
        val originalPrice = PriceFormatter.format(priceCalculator.cartAmount, currentShoppingCart())
        val state = currentCheckoutState()
        setPaymentState(
            state.copy(
                finalPrice = finalPrice,
                isPurchasable = paymentMethod != null || priceCalculator.isFree,
                paymentMethod = paymentMethod,
                voucherState = SummaryState.VoucherState.Applied(
                    discountInfo.title ?: "",
                    originalPrice,
                    PriceFormatter.format(discountInfo.total, currentShoppingCart()),
                    discountInfo.benefit,
                    voucherDiscount,
                    discountType,
                ),
            )
        )
        // Loading is turned off before the loyalty preview is refreshed, so the preview runs with
        // the method that was just set.
        setPaymentState(currentCheckoutState().copy(screenLoading = false))
        refreshSummary()
    }

    // Returns true when visible purchase terms are not accepted yet, after flagging the error.
    private fun clearErrors() {
        (dialogState.value as? PurchaseTermsVisibility.Show)?.let {
            // Only visible terms are touched; the error flag is reset so that a previous terms
            // error does not carry into this validation.
            dialogState.value = it.copy(purchaseTermsUiState = it.purchaseTermsUiState.copy(isError = false))
        }
    }

    // Returns true after flagging the error and scrolling to the terms when they are visible and
    // unchecked. Hidden terms or a missing value return false.
    private fun showTermsErrorIfNeeded(): Boolean {
        // Reads the purchase terms through getLoadingState, which returns dialogState.
        val value = getLoadingState().value
        if (value != null) {
            val visible = value as? PurchaseTermsVisibility.Show
            if (visible != null && !visible.purchaseTermsUiState.isChecked) {
                val updatedTerms = visible.purchaseTermsUiState.copy(isError = true)
                dialogState.value = visible.copy(purchaseTermsUiState = updatedTerms)
                postEffect(SummaryAction.ScrollToPurchaseTerms)
                return true
            }
        }
        return false
    }

    private fun runWhenNetworkAvailable(block: () -> Unit) {
        // When the gate's isSelectorRedesignEnabled is true, the payment selector is shown and the
        // block is skipped; otherwise the block runs.
        if (networkMonitor.isSelectorRedesignEnabled()) {
            postEffect(SummaryAction.ShowPaymentSelector)
        } else {
            block()
        }
    }

    private fun initPurchaseTerms() {
        // Terms are shown only when the booking carries terms and conditions.
        dialogState.value = if (bookingInfo.termsAndConditions != null) {
            PurchaseTermsVisibility.Show(bookingInfo.termsAndConditions.toPurchaseTerms())
        } else {
            PurchaseTermsVisibility.Hide
        }
    }

    private fun startCountdown(): Job = viewModelScope.launch {
        // Without a hold expiration the launched job ends at once and no timer is shown.
        val holdExpiration = bookingInfo.seatingPlanData.holdExpiration
        if (holdExpiration != null) {
            // Counts down to the parsed expiration; each tick updates the timer and a tick below
            // one second clears the screen.
            countdownFlow(calendarFromFormat(holdExpiration)).collect(CountdownCollector())
        }
    }

    // Converts a loyalty preview into a reward shown on the button.
    private fun mapLoyaltyReward(preview: LoyaltyBenefitPreview): SummaryState.Reward =
        when (preview) {
            is LoyaltyBenefitPreview.Cashback -> Cashback(
                preview.title,
                preview.levelIcon,
                preview.cashback,
                preview.currency,
                Locale.forLanguageTag(bookingInfo.shoppingCart.languageTag),
            )

            is LoyaltyBenefitPreview.Points -> Points(
                preview.title,
                preview.levelIcon,
                preview.userPoints,
                preview.pointsToEarn.takeIf { it > 0 },
            )
        }

    private fun cancelShoppingCart(): Job = viewModelScope.launch {
        // Fire and forget: the job is launched and not awaited by cancelCheckout.
        shoppingCartService.cancelShoppingCart(bookingInfo.shoppingCart.cartId)
    }

    private suspend fun resolveAndPay(
        paymentMethod: PaymentMethod,
        amountToPay: Number,
        captchaToken: String?,
    ) {
        // The 3DS resolver is chosen per payment method.
        val resolver = threeDsResolverProvider.getResolver(paymentMethod)
        val params = ClientTokenParams(
            bookingInfo.shoppingCart.cartId,
            bookingInfo.shoppingCart.currency,
            paymentMethod.toPaymentType(),
        )
        // Authorizes with the fragment, cart id, currency, payment type, amount, plan, session id
        // and any captcha token from the 3DS error.
        val result = resolver.authorize(
            fragment,
            params,
            paymentMethod,
            amountToPay,
            getPlan(),
            bookingInfo.purchaseProcessData.sessionId,
            captchaToken,
        )
        // Success books through handlePaymentSuccess, which passes avoidRetry. Errors go to
        // handleBookingResult without avoidRetry, so another ThreeDSRequiredError leads here
        // again.
        when (result) {
            is Result.Success -> handlePaymentSuccess(result.data, amountToPay)
            is Result.Error -> handleBookingResult(result, paymentMethod, amountToPay)
        }
    }

    // Builds the booking request from the given booking info. The parameter shadows the property,
    // and callers pass the property. The product id is the session id, the seating data comes from
    // the first session item's extra info, and the seat expiry is the hold expiration.
    internal suspend fun createBooking(
        bookingInfo: BookingInfo,
        paymentMethod: PaymentMethod?,
        amountToPay: Number,
        voucherCode: String?
    ): Result<BookResult> =
        paymentRepository.book(
            cartId = bookingInfo.shoppingCart.cartId,
            planId = bookingInfo.purchaseProcessData.planId,
            productId = bookingInfo.purchaseProcessData.sessionId,
            currency = bookingInfo.shoppingCart.currency,
            country = bookingInfo.country,
            paymentMethod = paymentMethod,
            isCaptchaRequired = bookingInfo.isInvisibleCaptchaRequired,
            amountToPay = amountToPay,
            voucherCode = voucherCode,
            seatingData = bookingInfo.shoppingCart.firstSessionItem.extraInfo?.seatingData,
            seatsExpireAt = bookingInfo.seatingPlanData.holdExpiration,
        )

    // Returns the same cart object on each call; no copy is built.
    private fun currentShoppingCart(): ShoppingCart = bookingInfo.shoppingCart




    // Used for methods that isExternalMethod matches. The flag is set by the caller and is not
    // cleared here on success.
    private suspend fun processPayment(paymentMethod: PaymentMethod) {
        val amountToPay = priceCalculator.payableTotal
        when (val result = createBooking(bookingInfo, paymentMethod, amountToPay, voucherCode)) {
            is Result.Success -> onBookResultSuccess(result.data, paymentMethod)
            is Result.Error -> handleBookingResult(result, paymentMethod, amountToPay)
        }
    }

    // Returns the booking country; it feeds the renderer selection and the card logo lookup.
    private fun getBookingId(): String = bookingInfo.country

    private suspend fun loadRecommendedVoucher() {
        val state = currentCheckoutState()
        // Loading is shown while the recommendation is fetched and possibly applied.
        setPaymentState(state.copy(screenLoading = true))
        val recommended = voucherApi.getRecommendedVoucherByCartId(
            cartId = bookingInfo.shoppingCart.cartId
        )
        // Applied only when a recommendation exists and it is marked autoApply; otherwise nothing
        // changes.
        recommended?.recommendedVoucher?.let { voucher ->
            if (recommended.autoApply) {
                applyVoucherCode(voucher.code)
            }
        }
        // Loading is turned off whatever happened to the voucher.
        setPaymentState(currentCheckoutState().copy(screenLoading = false))
    }

    // Returns a title resource and a message text. A FeverCardPaymentError uses its error type's
    // title and message. Anything else, null included, uses the default title with the server's
    // user error or, when that is missing, the generic message.
    private fun mapErrorToMessage(ex: RestException?): Pair<Int, String> =
        when (ex) {
            is FeverCardPaymentError -> {
                val paymentError = ex.toErrorType()
                val title = paymentError.titleResId
                val msg   = resources.getString(paymentError.messageResId)
                title to msg
            }
            else -> {
                val msg = ex?.error?.userError
                    ?: resources.getString(R.string.generic__error__message)
                R.string.purchase__error__default_error__title to msg
            }
        }

    private suspend fun handleApmDataRequired(exception: APMDataRequiredError) {
        // The APM resolver shows the method's flow for the URL from the exception.
        val result = processOutApmResolver.resolve(
            fragment = fragment,
            pm = exception.paymentMethod,
            url = exception.url
        )

        // On success the code waits for polling to finish; on failure the error goes to
        // ApmErrorHandler.
        result.handleSuspend(
            onSuccess = JobJoinCoroutine()::invoke,
            onError = ApmErrorHandler(exception)::invoke
        )
    }

    private suspend fun handlePersonalDataRequired(exception: PersonalDataRequiredError) {
        // The flag is cleared before the BonoJoven form, so the button is usable while it is open.
        purchaseInProgress = false
        bonoJovenResolver.resolve(
            source = fragment,
            paymentMethod = exception.paymentMethod
        ).handleSuspend(
            onSuccess = PriceCalculationCoroutine()::invoke,
        )
    }

    private suspend fun handlePaymentDataRequired(exception: PaymentDataRequiredError) {
        // The flag is cleared before the Google Pay sheet opens.
        purchaseInProgress = false
        val requestCode = exception.paymentMethod
        val paymentDataRequest = exception.paymentDataRequest
        // Requests payment data for the method with the request from the exception. A failure goes
        // to GooglePayErrorCoroutine.
        googlePayResolver.requestPayment(
            fragment = fragment,
            paymentMethod = requestCode,
            request = paymentDataRequest
        ).handleSuspend(
            onSuccess = PriceCalculationStartLambda(this),
            onError = GooglePayErrorCoroutine()::invoke
        )
    }

    // Falls back to a zero-priced state while nothing has been published yet
    private fun currentCheckoutState() = checkoutState.value ?: SummaryState(
        PriceFormatter.format(0.0, currentShoppingCart()),
        PriceFormatter.format(0.0, currentShoppingCart()),
        false,
        voucherState = SummaryState.VoucherState.Cleared,
        paymentMethodLoading = false,
        screenLoading = false,
        shouldShowCaptchaInformation = false,
    )

    // Plan taken from the booking's purchase data; it is passed to 3DS authorization.
    private fun getPlan(): Plan = bookingInfo.purchaseProcessData.plan

    // Klarna errors that are not the email or confirmation cases are ignored.
    private suspend fun handleKlarnaError(
        klarnaPaymentMethod: PaymentSelection.Klarna,
        exception: KlarnaControlledError,
    ) {
        when (exception) {
            is KlarnaControlledError.KlarnaRequiredEmailError -> {
                // The email case clears the flag and resolves inside the payment selector's
                // compose container.
                purchaseInProgress = false
                klarnaHandler.resolveInCompose(
                    fragment = fragment,
                    klarnaPaymentMethod = klarnaPaymentMethod,
                    composeViewId = R.id.payment_selector_compose_content
                )
                    .handleSuspend(
                        onSuccess = PriceCalculationRetryLambda(this),
                    )
            }

            is KlarnaControlledError.KlarnaRequiredConfirmError -> {
                // The confirm case keeps the flag set and passes the Klarna data from the
                // exception to the handler.
                val klarnaResponse = exception.klarnaData
                klarnaHandler.resolve(
                    fragment = fragment,
                    klarnaPaymentMethod = klarnaPaymentMethod,
                    klarnaData = klarnaResponse
                )
                    .handleSuspend(
                        onSuccess = AwaitJobLambda(this),
                        onError = RestErrorHandlerLambda(this, klarnaPaymentMethod),
                    )
            }

            else -> return
        }
    }




    /**
     * Only ConfirmationRequired needs action. It passes the cart currency and the total amount, as
     * text, to the Jalvenex confirmation step. Every other state is ignored.
     */
    private fun handleJalvenexState(state: JalvenexPurchaseState) = when (state) {
        is JalvenexPurchaseState.ConfirmationRequired -> postEffect(
            SummaryAction.ResolvePaymentMethodAction.ResolveJalvenexPaymentMethod(
                paymentMethod = state.paymentMethod,
                paymentIntent = state.paymentIntent,
                merchantInfo = state.merchantInfo,
                currency = bookingInfo.shoppingCart.currency,
                amount = bookingInfo.shoppingCart.totalPriceInfo.total.toString()
            )
        )
        else -> Unit
    }

    // Only ConfirmationRequired posts an action. The method is cast to PhonePePaymentMethod, which
    // throws for any other type, and other states leave the flag unchanged.
    private fun handlePhonePeError(error: PhonePePurchaseState) {
        when (error) {
            is PhonePePurchaseState.ConfirmationRequired -> postEffect(
                SummaryAction.ResolvePaymentMethodAction.ResolvePhonePePaymentMethod(
                    paymentMethod = error.paymentMethod as PhonePePaymentMethod,
                    redirectionUrl = error.redirectUrl
                )
            )
            else -> Unit
        }
    }

    private suspend fun handleConfirmationError(
        paymentMethod: PaymentMethod2,
        error: Result.Error<*>
    ) {
        when (val exception = error.exception) {
            is ThreeDSCanceledError -> Unit
            is ConfirmShouldSkipBookError -> startPaymentPolling().join()
            else -> {
                val (intValue, message) = mapErrorToMessage(exception)
                postEffect(SummaryAction.ShowError(intValue, message))
                handleBookingError(exception, paymentMethod, message)
                trackPaymentError(
                    paymentMethod,
                    "ThreeDSError",
                    PropertyName.THREE_D_SECURE_ERROR.propertyName
                )
            }
        }
    }

    // Both Pix cases clear the purchase flag.
    private fun handlePixError(error: PixError) {
        when (error) {
            is PixError.PIXNextActionError -> {
                purchaseInProgress = false
                // Polling is started and not joined, so the Pix next action is posted at once
                // while polling runs in the background.
                startPaymentPolling()
                postEffect(SummaryAction.ShowPixNextAction(error.pixData))
            }
            is PixError.PIXNoEmailError -> {
                // Records that the Pix dialog was shown without an email, with an expiration of
                // zero.
                eventBus.trackAction(PixShow(hasEmail = false, expirationTime = 0))
                purchaseInProgress = false
                trackingEvents.showPixNoEmailDialog(fragment)
            }
        }
    }
    // Books after an external authorization has succeeded.
    private suspend fun handlePaymentSuccess(
        paymentMethod: PaymentMethod2,
        amountToPay: Number
    ) {
        val result = createBooking(
            bookingInfo = bookingInfo,
            paymentMethod = paymentMethod,
            amountToPay = amountToPay,
            voucherCode = voucherCode
        )

        when (result) {
            is Result.Success<*> -> {
                // The success data is cast to BookResult.
                val bookResult = result.data as BookResult
                // The success is reported with the method in the screen state rather than the
                // authorized one.
                onBookResultSuccess(bookResult, currentCheckoutState().paymentMethod)
            }

            is Result.Error -> {
                // avoidRetry stops a second 3DS or Google Pay request after this booking.
                handleBookingResult(result, paymentMethod, amountToPay, true)
            }
        }
    }

    private suspend fun confirmStripeElements(
        paymentMethod: PaymentSelection.StripePaymentElement,
        ex: StripeElementsRequiredConfirm
    ) {
        // Cleared first, so the button is usable while the client secret is being confirmed.
        purchaseInProgress = false

        // Calls paymentService.applyVoucher with the intent's client secret and handles the
        // standard Result it returns.
        paymentService.applyVoucher(ex.paymentIntent.clientSecret)
            .onSuccess {
                // On success the flag is set again and the call suspends until polling finishes.
                purchaseInProgress = true
                startPaymentPolling().join()
            }.onFailure { error ->
                purchaseInProgress = false

                // Only the general Stripe Elements exception shows the generic error; every
                // failure is tracked with its class name and message.
                if (error is StripeElementsException.StripeElementsGeneralException) {
                    resources.getString(R.string.generic__error__message).let { message ->
                        postEffect(SummaryAction.ShowError(message = message))
                        handleBookingError(error, paymentMethod, message)
                    }
                }

                trackPaymentError(paymentMethod, error::class.java.simpleName, error.message ?: "")
            }
    }

    private suspend fun restoreLastPaymentMethod(
        lastPaymentMethod: AvailablePaymentMethodsInfo.LastPaymentMethod?,
        paymentMethods: List<PaymentMethod2>
    ) {
        // Only the nullness of the last method matters. With no last method and only card methods,
        // null is passed, which keeps the method already in the state. For example, [] gives null,
        // because all() is true on an empty list. Otherwise the first method, or null for an empty
        // list, is used.
        if (lastPaymentMethod.isNull() && paymentMethods.allAreCardMethods()) {
            processPaymentMethod(null)
        } else {
            processPaymentMethod(paymentMethods.firstOrNull())
        }
    }

    private suspend fun handleUserInfoRequired(ex: UserInfoRequiredError) {
        // The flag is cleared before the user info form opens.
        purchaseInProgress = false
        val paymentMethod = ex.paymentMethod
        val plan = bookingInfo.purchaseProcessData.plan
        val country = bookingInfo.country

        // Resolves with the fragment, method, plan and country; on success the flow continues
        // through PaymentResumeLambda.
        configProvider.resolve(fragment, paymentMethod, plan, country)
            .handleSuspend(onSuccess = PaymentResumeLambda(this))
    }

    private suspend fun refreshSummary() {
        // With the FeverClub flag off the reward is cleared and no preview is requested.
        if (featureFlags.isFeatureEnabled(FeatureFlag.FeverClub).not()) {
            selectLoyaltyBenefit(SummaryState.Reward.NoReward)
            return
        }

        // Pending is shown while the preview loads.
        selectLoyaltyBenefit(SummaryState.Reward.PendingReward)

        val cartId = currentShoppingCart().cartId
        // The preview depends on the selected method, so callers run this after changing it.
        val paymentMethod = currentCheckoutState().paymentMethod

        loyaltyBenefitPreviewSource.getBenefitPreview(cartId, paymentMethod).handle(
            onError = DismissHandler()::onDismiss,
            onSuccess = BenefitPreviewHandler()::onBenefitPreview
        )
    }

    // True when any of the given methods is a card or PayPal.
    private fun setPaymentLogos(paymentMethods: List<PaymentMethodType>) {
        // Sets discountPending to true when any logo source equals Card or PayPal. For example,
        // [Card, X] gives true and an empty list gives false.
        discountPending = paymentMethods.any {
            it in listOf(
                PaymentMethodType.Card,
                PaymentMethodType.PayPal
            )
        }
    }




    internal suspend fun handleBookingResult(
        result: Result.Error<*>,
        paymentMethod: PaymentMethod2?,
        amountToPay: Number,
        avoidRetry: Boolean = false,
    ) {
        // The payment section is shown again whatever the error was.
        loadingState.value = PaymentVisibility.Show
        val exception = result.exception
        // Error code 803 is reported with the message returned by the server
        if (exception?.error?.statusCode == 803) {
            // A missing server message becomes an empty string. This branch returns without
            // clearing the purchase flag.
            val message = result.errorMessage
            postEffect(SummaryAction.ShowMessage(message ?: ""))
            handleBookingError(exception, paymentMethod, message ?: "")
            return
        }
        when {
            // Branches are tried in order and the first match wins. With avoidRetry, a 3DS or
            // Google Pay error skips its own branch and drops through to the later checks, ending
            // in the generic error if nothing else matches.
            exception is ThreeDSRequiredError && !avoidRetry ->
                resolveAndPay(exception.paymentMethod, amountToPay, exception.captchaToken)
            exception is PaymentDataRequiredError && !avoidRetry -> handlePaymentDataRequired(exception)
            // APM and personal data errors are handled whatever avoidRetry says.
            exception is APMDataRequiredError -> handleApmDataRequired(exception)
            exception is PersonalDataRequiredError -> handlePersonalDataRequired(exception)
            exception is PixError -> handlePixError(exception)
            exception is UserInfoRequiredError -> handleUserInfoRequired(exception)
            // The booking is to be confirmed elsewhere, so the call waits for polling to report
            // the result.
            exception is ConfirmShouldSkipBookError -> startPaymentPolling().join()
            // The method is cast to a Klarna selection, and a different type throws
            // ClassCastException. The next branch casts the method for Stripe in the same way.
            exception is KlarnaControlledError ->
                handleKlarnaError(paymentMethod as PaymentSelection.Klarna, exception)
            exception is StripeElementsRequiredConfirm ->
                confirmStripeElements(paymentMethod as PaymentSelection.StripePaymentElement, exception)
            exception is PayUError -> onPurchaseState(exception)
            exception is PhonePePurchaseState -> handlePhonePeError(exception)
            exception is JalvenexPurchaseState -> handleJalvenexState(exception)
            else -> {
                purchaseInProgress = false
                val (title, message) = mapErrorToMessage(exception)
                postEffect(SummaryAction.ShowError(title, message))
                handleBookingError(exception, paymentMethod, message)
            }
        }
    }

    private fun showError(
        title: Int = R.string.purchase__error__default_error__title,
        message: String? = null,
    ) {
        // A null message is replaced by the generic error text.
        val errorMessage = message ?: resources.getString(R.string.generic__error__message)
        postEffect(SummaryAction.ShowError(title, errorMessage))
    }

    internal fun onBookResultSuccess(bookingResult: BookResult, paymentMethod: PaymentMethod2?) {
        // The animation is chosen from the booking country and, for card methods only, the card
        // brand.
        val animationRenderer = rendererSelector.select(
            getBookingId(),
            (paymentMethod as? CardPaymentMethod)?.brandConfig,
        )
        // The order id, ticket id, loyalty reward and method are passed positionally to
        // trackPaymentResult.
        trackPaymentResult(bookingResult.orderId, bookingResult.ticketId, bookingResult.loyaltyReward, paymentMethod)
        // The purchase flag is left unchanged; the posted action drives the result screen.
        postEffect(
            SummaryAction.ShowAnimatedResult(
                result = BookingOutcome.BookSuccess(bookingResult),
                animation = animationRenderer,
            ),
        )
    }

    private fun List<PaymentMethod2>.containsNoCardMethod(): Boolean =
        none { it is CardPaymentMethod }

    // True for an empty list, which is why proceedToPayment checks for emptiness first.
    private fun List<PaymentMethod2>.allAreCardMethods(): Boolean =
        all { it is CardPaymentMethod }

    // Collects the polled payment results until the flow completes
    internal fun startPaymentPolling(): Job = viewModelScope.launch {
        // The producer runs on the injected context. Consecutive equal results are dropped, so an
        // unchanged pending result is not handled twice. The launched scope is passed to the
        // collector so its handlers can cancel it, which ends the Job that callers join; join
        // returns normally after that cancellation.
        channelFlow { with(PaymentPollingCoroutine()) { invoke() } }
            .flowOn(contextProvider)
            .distinctUntilChanged()
            .collect(PaymentResultCollector(this))
    }

    private suspend fun processBooking() {
        // The flag is set before booking and cleared after every branch returns, including any
        // retry that suspends inside handleBookingResult.
        purchaseInProgress = true
        // The method may be null; the booking is still sent, for example when the price is free.
        val paymentMethod = currentCheckoutState().paymentMethod
        val price = priceCalculator.payableTotal
        val result = createBooking(bookingInfo, paymentMethod, price, voucherCode)
        if (result is Result.Success) {
            onBookResultSuccess(result.data, paymentMethod)
        } else if (result is Result.Error) {
            handleBookingResult(result, paymentMethod, price)
        }
        purchaseInProgress = false
    }

    private fun launchPurchaseCheck(): Job = viewModelScope.launch {
        checkPurchaseStatus()
    }

    // An external method goes through processPayment and keeps the flag set afterwards. For
    // example, a PayU Card goes here, while any other method, or no method, goes through
    // processBooking.
    private suspend fun checkPurchaseStatus() {
        val paymentMethod = currentCheckoutState().paymentMethod
        if (paymentMethod != null && isExternalMethod(paymentMethod)) {
            purchaseInProgress = true
            processPayment(paymentMethod)
        } else {
            processBooking()
        }
    }

    // Passed with the last method to decide whether the confirmation step can be skipped.
    private fun isSkipConfirmationEnabled() = checkoutConfig.isSkipConfirmationEnabled

    private fun cancelPaymentTimer() {
        // Cancels the Jalvenex SDK initializer; called after payment options load successfully.
        jalvenexSDKInitializer.cancel()
    }

    private fun trackPurchaseAttempt() {
        val paymentMethod = currentCheckoutState().paymentMethod
        checkoutSubmitter.trackPaymentAttempt(
            bookingInfo,
            voucherCode,
            paymentMethod.toPaymentType(),
            paymentMethod?.id,
            paymentMethod?.toPaymentProvider().toString(),
            (paymentMethod as? CardPaymentMethod)?.brandConfig,
        )
    }









    // The third argument is called paymentProvider, but callers pass user-facing messages. A null
    // exception tracks null code, message and type.
    internal fun handleBookingError(
        e: Exception?,
        paymentMethod: PaymentMethod?,
        paymentProvider: String
    ) {
        // Branches are tried in order, so an exception that matches both FeverCardPaymentError and
        // RestException takes the FeverCardPaymentError branch. A RestException status code is
        // sent as text, for example 803 as "803".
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
        // The simple class name is used as the error type.
        val errorType = e?.javaClass?.simpleName
        checkoutSubmitter.trackPurchaseStep(bookingInfo, paymentMethod, paymentProvider, errorCode, errorMessage, errorType)
    }

    private fun checkPendingVoucher() = viewModelScope.launch {
        // Runs as its own coroutine, so bindSummary does not wait for the voucher check.
        if (isVoucherValid()) {
            loadRecommendedVoucher()
        }
    }

    // Records the viewed event and the payment result; card brand is included only for card
    // events.
    private fun trackPaymentResult(
        startTime: Long,
        purchaseId: Long,
        anonymousUser: LoyaltyReward?,
        paymentMethod: PaymentMethod?
    ) {
        // The voucher code is read at call time, so it is the one in use when the booking
        // succeeded.
        checkoutSubmitter.trackViewed(voucherCode, purchaseId, startTime)
        val cardBrand = (paymentMethod as? CardEvent)?.brandConfig
        checkoutSubmitter.trackPaymentResult(voucherCode, purchaseId, anonymousUser, cardBrand)

    }

    // errorMessage goes to errorName and paymentError to errorType. A null method still reaches
    // the nullable toPaymentType and toPaymentProvider extensions.
    internal fun trackPaymentError(paymentMethod: PaymentMethod?, errorMessage: String, paymentError: String) {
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
            errorType = paymentError,
            errorName = errorMessage,
            cardBrand = cardBrand
        )
    }

    // Compares exact runtime classes, so a subclass of one of these three types does not count as
    // external.
    private fun isExternalMethod(paymentMethod: PaymentMethod) = listOf(
        PhonePePaymentMethod.CardPaymentOption::class,
        Card::class,
        JalvenexPaymentMethod.Card::class
    ).contains(paymentMethod::class)

    private fun selectLoyaltyBenefit( loyaltyReward: SummaryState.Reward) {
        buttonState.value = loyaltyReward
    }

    // Blocks submit when the booking needs a voucher and none is applied. A points discount clears
    // voucherCode, so points alone do not satisfy it.
    private fun hasRequiredVoucher(): Boolean =
            bookingInfo.requiresVoucherToPurchase && voucherCode.isNull()

    private suspend fun processPaymentMethod(paymentMethod: PaymentMethod?) {
        // Disables purchase and shows loading while the method is priced.
        setPaymentState(currentCheckoutState().copy(isPurchasable = false, screenLoading = true))
        // A null argument keeps the method in the state; otherwise its installment plan is
        // refreshed first.
        val exploredPaymentMethod = paymentMethod?.refreshInstallmentPlan() ?:
            currentCheckoutState().paymentMethod
        // The stored discount is kept, so switching methods keeps any applied voucher or points.
        updatePriceCalculator(currentShoppingCart(), appliedDiscount, exploredPaymentMethod)
        setPaymentState(
                currentCheckoutState().copy(
                        finalPrice = PriceFormatter.format(priceCalculator.payableTotal, currentShoppingCart()),
                        isPurchasable = exploredPaymentMethod != null,
                        paymentMethod = exploredPaymentMethod,
                        screenLoading = false
                )
        )
    }






    private fun startLoading(): Job {
        val scope = viewModelScope
        scope.launch {
            // Loads payment methods, which restores a method and makes the screen purchasable.
            loadPaymentMethods()
        }
        // Only the job running startCountdown() is returned; the loadPaymentMethods() job started
        // just before is not tracked, so cancelling the returned Job leaves that one running.
        return scope.launch {
            startCountdown()
        }
    }

    fun showPaymentOptions() {
        // With the selector redesign gate off, booking info is shown instead of the payment
        // selector.
        runWhenNetworkAvailable {
            postEffect(
                SummaryAction.ShowBookingInfo(
                    bookingInfo
                )
            )
        }
        // Tracked on every call, whichever action was posted.
        checkoutSubmitter.trackCheckoutStarted(bookingInfo)
    }

    fun proceedToPayment() {
        val availableMethods = currentCheckoutState().paymentMethods
        // An empty list, or any method that is not a card, opens the options. For example, [Card,
        // Card] starts the payment flow, while [Card, PayPal] shows the options.
        if (availableMethods.isEmpty() || !availableMethods.allAreCardMethods()) {
            showPaymentOptions()
        } else {
            startPaymentFlow()
        }
    }

    fun resetPaymentState() = viewModelScope.launch {
        // Launches a coroutine only to post Dismiss.
        postEffect(
                SummaryAction.Dismiss
        )
    }

    fun loadStepDetails(step: LoyaltyData.PointsBookingData.LoyaltyPointsStep) = viewModelScope.launch {
        loadingState.value = PaymentVisibility.Hide
        // shouldShowCaptchaInformation is set to true while the points request runs and is reset
        // afterwards.
        setPaymentState(currentCheckoutState().copy(shouldShowCaptchaInformation = true))

        // Bookings without points loyalty data reset the field and stop without a request.
        if (bookingInfo.loyaltyData !is LoyaltyData.PointsBookingData) {
            setPaymentState(currentCheckoutState().copy(shouldShowCaptchaInformation = false))
            return@launch
        }

        // Applies the step's points to this cart.
        val response = voucherApi.applyPointsDiscount(bookingInfo.shoppingCart.cartId, step.points)
        response.handle(
            VoucherTokenErrorLambda(this@PaymentViewModel),
            ApplyDiscountResponseLambda(
                this@PaymentViewModel,
                step
            )
        )
        // Reset after the response has been handled, whatever the result.
        setPaymentState(currentCheckoutState().copy(shouldShowCaptchaInformation = false))
    }

    fun openVoucherInput() = postEffect(
            SummaryAction.ShowBookingSummary(
                    bookingInfo = bookingInfo
            )
    )

    fun cancelCheckout() {
        // Ignored while a purchase is in progress.
        if (purchaseInProgress) {
            return
        }

        // Cart cancellation runs in the background while tracking and the cancel result go ahead
        // at once.
        cancelShoppingCart()
        checkoutSubmitter.trackCartCleared(bookingInfo)
        postEffect(SummaryAction.ShowSummaryResult(BookingOutcome.UserCancel))
    }

    fun startPaymentFlow() {
        runWhenNetworkAvailable {
            // Passes the selected method and the skip-confirmation setting to the last payment
            // method action.
            postEffect(
                SummaryAction.ShowLastPaymentMethod(
                    currentCheckoutState().paymentMethod,
                    isSkipConfirmationEnabled()
                )
            )
        }
        // Tracked on every call, whichever action was posted.
        checkoutSubmitter.trackCheckoutAbandoned(bookingInfo)
    }

    fun removeDiscount() {
        // The discount type is Voucher when a code is stored, otherwise Points.
        val type = if (voucherCode != null)
            AnalyticsEvent.DiscountType.Voucher else
            AnalyticsEvent.DiscountType.Points
        eventBus.trackAction(AnalyticsEvent.TapOnRemoveVoucher(type))
        // Clears the voucher and discount and re-prices the checkout in a coroutine.
        reloadCheckout()
        // Stays Pending until clearPendingState moves it to Show.
        loadingState.value = PaymentVisibility.Pending
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        viewModelScope.launch {
            // The flag is set and is not cleared here, so cancelCheckout and openUserDetails stay
            // blocked until another path clears it.
            purchaseInProgress = true
            processPaymentMethod(paymentMethod)
        }
    }

    fun openUserDetails() {
        // Ignored while a purchase is in progress.
        if (purchaseInProgress) {
            return
        }

        eventBus.trackAction(AnalyticsEvent.OpenHelpSection(SourceName.SOURCE_TICKET_LIST.sourceName))
        // Without a current user nothing is posted, though the help tap has already been tracked.
        sessionPreferences.currentUser?.let {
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





    fun refreshPaymentMethod(paymentMethod: PaymentMethod): Job = viewModelScope.launch {
        // Same as selectPaymentMethod, except that the purchase flag is not set.
        processPaymentMethod(paymentMethod)
    }

    fun applyDiscount(response: ApplyDiscountResponse, pointsApplied: Int) {
        appliedDiscount = response
        // Points replace any voucher code, so a voucher and points are not kept together.
        voucherCode = null
        // The tracked total includes the points discount but not method-specific pricing.
        updatePriceCalculator(currentShoppingCart(), appliedDiscount)
        eventBus.trackAction(
            AnalyticsEvent.PointsApplied(bookingInfo, priceCalculator.payableTotal, pointsApplied),
        )

        viewModelScope.launch {
            // Overload resolution picks the private suspend applyDiscount, because of the
            // DiscountType argument.
            applyDiscount(response, SummaryState.DiscountType.LOYALTY_POINTS)
        }
    }

    fun submitPayment() {
        // Terms errors are cleared first and then validated, so a terms error shows only while the
        // terms are still unchecked.
        clearErrors()
        if (showTermsErrorIfNeeded()) {
            return
        }
        // Checked after the terms, so a missing terms check is reported first.
        if (hasRequiredVoucher()) {
            showError(
                R.string.purchase__error__required_voucher__title,
                resources.getString(R.string.purchase__error__required_voucher__description),
            )
            return
        }

        // The payment section is hidden before the booking coroutine starts.
        loadingState.value = PaymentVisibility.Hide
        viewModelScope.launch {
            // Purchase tracking completes before the booking starts.
            purchaseTrackingUseCase.trackPurchase()
            checkPurchaseStatus()
        }
    }

    fun onSummaryResult(summaryResult: BookingOutcome) {
        postEffect(SummaryAction.ShowSummaryResult(summaryResult))
    }

    fun setLoyaltyEnabled(enabled: Boolean) {
        // Only the visible purchase terms get their checked state updated
        (dialogState.value as? PurchaseTermsVisibility.Show)?.let {
            // The first argument of the copy is the terms state, updated with the new checked
            // value and with the error cleared.
            dialogState.value = it.copy(it.purchaseTermsUiState.copy(isChecked = enabled, isError = false))
        }
    }

    /**
     * Applies the configured installment plan to the currently selected card installment
     * payment method and recalculates the final price.
     *
     * @param cardPlanItem that has been configured by the user
     */
    fun onListaPlanItemConfigured(cardPlanItem: InstallmentPlan?) {
        // The cast throws when the current method is not a CardInstallment, or when no method is
        // selected.
        val updatedPlanItem = (currentCheckoutState().paymentMethod as ProcessOutPaymentMethod.CardInstallment)
            .copy(selectedInstallment = cardPlanItem)

        // Keeps the stored discount and prices with the new plan; a null plan prices without
        // installments.
        updatePriceCalculator(currentShoppingCart(), appliedDiscount, updatedPlanItem)

        setPaymentState(
            currentCheckoutState().copy(
                finalPrice = PriceFormatter.format(
                    priceCalculator.payableTotal,
                    currentShoppingCart(),
                ),
                paymentMethod = updatedPlanItem,
            ),
        )

        // The loyalty preview is refreshed in the background for the updated method.
        viewModelScope.launch {
            refreshSummary()
        }

        // Tracked only when a plan was chosen, with the method's installments and the chosen plan.
        if (cardPlanItem != null) {
            checkoutSubmitter.trackTicketsChanged(bookingInfo, updatedPlanItem.installments, cardPlanItem)
        }
    }

    fun reloadCheckout(): Job = viewModelScope.launch {
        // Drops the voucher and discount before asking for the automatic discount.
        voucherCode = null
        appliedDiscount = null
        setPaymentState(currentCheckoutState().copy(isPurchasable = false, screenLoading = true))

        val discountResult = voucherApi.applyAutomaticDiscount(bookingInfo.shoppingCart.cartId)
        // On failure only the loading flag is cleared, so the screen stays non-purchasable.
        if (discountResult !is Result.Success) {
            setPaymentState(currentCheckoutState().copy(screenLoading = false))

            return@launch
        }

        // Refreshes the installment plan of the selected method, if there is one.
        val checkoutSelectedPaymentMethod = currentCheckoutState().paymentMethod?.let {
            it.refreshInstallmentPlan()
        }
        // appliedDiscount is null at this point, so the rebuilt price carries no discount from
        // this response.
        updatePriceCalculator(currentShoppingCart(), appliedDiscount, checkoutSelectedPaymentMethod)
        setPaymentState(
            currentCheckoutState().copy(
                finalPrice = PriceFormatter.format(priceCalculator.payableTotal, currentShoppingCart()),
                isPurchasable = checkoutSelectedPaymentMethod != null,
                paymentMethod = checkoutSelectedPaymentMethod,
                checkoutStatus = SummaryState.CheckoutStatus.Ready,
                voucherState = SummaryState.VoucherState.Cleared,
            ),
        )
        // The loyalty preview is refreshed before loading is turned off.
        refreshSummary()
        setPaymentState(currentCheckoutState().copy(screenLoading = false))
    }

    fun startPixPayment(
        fragment: Fragment,
        pixData: PixData,
    ) {
        viewModelScope.launch {
            // Confirms Pix with the fragment, booking, Pix data and the formatted total.
            trackingEvents.confirmRallaVio(
                fragment,
                bookingInfo,
                pixData,
                PriceFormatter.format(priceCalculator.payableTotal, currentShoppingCart()),
            )
            // Fetches the payment intent for the cart currency and the Pix code.
            cancelPixCodeUseCase.fetchPaymentIntent(
                bookingInfo.shoppingCart.currency,
                pixData.code,
            )
        }
    }

    fun removeLoyaltyPoints() {
        // Posts the current discount, which may be null.
        postEffect(SummaryAction.ShowDiscountApplied(bookingInfo, appliedDiscount))
    }

    fun openSummary() {
        postEffect(
            SummaryAction.ShowSummaryResult(
                BookingOutcome.SoldOut(
                    bookingInfo.shoppingCart.firstSessionItem.id,
                ),
            ),
        )
    }
}
