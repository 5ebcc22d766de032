package com.jalverex.fever.payment.ui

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
import app.tags.NamedTagD
import app.tracking.events.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.PropertyName
import analytics6.PurchaseTracker
import cart.ShoppingCartService
import checkout.authorization.PaymentAuthorizationResult
import checkout.cart.CartRepository
import checkout.config.CheckoutConfig
import app.di5.CheckoutInjector
import checkout.di.CheckoutModule
import checkout.eligibility.SelectorRedesignGate
import checkout.nuvei.NuveiAuthorizationResult
import checkout.payment.CardPaymentMethodLogosResolver
import checkout.payment.CheckoutOptionsSource
import checkout.payment.InstallmentPlanUseCase
import checkout.payment.PaymentBookingService
import checkout.payment.PurchaseBooking
import checkout.payment.PurchaseTrackingUseCase
import checkout.pix.PaymentIntentLoader
import checkout.price.PriceCalculator
import checkout.price.PriceCalculatorFactory
import checkout.threeds.ThreeDSResolverProvider
import app.payment.userinfo.RequestUserInfoResolver
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.feature.checkout.google.ui.GooglePayResolver
import com.jalverex.fever.feature.checkout.payu.domain.exception.PayUPurchaseState
import com.jalverex.webview.utils.Event as Resource
import component.AppComponent
import coroutines.CoroutineContextProvider
import experiment.ExperimentManager
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.launch
import locator.ServiceLocator
import logging.Logger
import payment.service.PaymentService
import preferences.AppPreferences
import pricing.PriceFormatter
import processout.ProcessOutApmResolver
import app.resources3.ResourceProvider
import session.SessionPreferences
import tracking.TrackingEvents
import ui.purchase.RendererSelector
import com.jalverex.fever.R

class PaymentViewModel(
    private val bookingInfo: BookingInfo,
    /** Session and user preferences */
    sessionPreferences: SessionPreferences = ServiceLocator.get().scopeRegistry.rootScope.get(
        SessionPreferences::class,
        null,
        null,
    ),
    loyaltyBenefitPreviewSource: LoyaltyBenefitPreviewSource = AppComponent.get().loyaltyBenefitPreviewSource(),
    private val eventBus: AnalyticsTracker = ServiceLocator.get().scopeRegistry.rootScope.get(
        AnalyticsTracker::class,
        null,
        null,
    ),
    /** tracks tickets reserved, payment method used and purchase event */
    private val checkoutSubmitter: PurchaseTracker = CheckoutInjector.component().purchaseTracker(),
    /* Voucher */
    voucherApi: VoucherApi = AppComponent.get().provideVouchersRepository(),
    private val featureFlags: ExperimentManager = ServiceLocator.get().scopeRegistry.rootScope.get(
        ExperimentManager::class,
        null,
        null,
    ),
    private val planRepository: PlanApi2 = AppComponent.get().providePlanRepository(),
    shoppingCartService: ShoppingCartService = ServiceLocator.get().scopeRegistry.rootScope.get(
        ShoppingCartService::class,
        null,
        null,
    ),
    checkoutOptionsSource: CheckoutOptionsSource = ServiceLocator.get().scopeRegistry.rootScope.get(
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
    threeDsResolverProvider: ThreeDSResolverProvider = AppComponent.get().threeDsResolverProvider(),
    /** rendering */
    rendererSelector: RendererSelector = AppComponent.get().rendererSelector(),
    cardLogosResolver: CardPaymentMethodLogosResolver = ServiceLocator.get().scopeRegistry.rootScope.get(
        CardPaymentMethodLogosResolver::class,
        null,
        null,
    ),
    googlePayResolver: GooglePayResolver =
        ServiceLocator.get().scopeRegistry.rootScope.get(
            GooglePayResolver::class,
            null,
            null,
        ),
    checkoutConfig: CheckoutConfig =
        CheckoutModule.checkoutConfig(),
    processOutApmResolver: ProcessOutApmResolver =
        ServiceLocator.get().scopeRegistry.rootScope.get(
            ProcessOutApmResolver::class, null, null,
        ),
    installmentPlanUseCase: InstallmentPlanUseCase =
        ServiceLocator.get().scopeRegistry.rootScope.get(
            InstallmentPlanUseCase::class,
            null,
            null,
        ),
    private val cancelPixCodeUseCase: PaymentIntentLoader =
        ServiceLocator.get().scopeRegistry.rootScope.get(
            PaymentIntentLoader::class, null, null,
        ),
    trackingEvents: TrackingEvents = AppComponent.get().trackingEvents(),
    private val priceCalculatorFactory: PriceCalculatorFactory = AppComponent.get().priceCalculatorFactory(),
    paymentBookingService: PaymentBookingService = ServiceLocator.get().scopeRegistry.rootScope.get(
        PaymentBookingService::class,
        null,
        null,
    ),
    private val configProvider: RequestUserInfoResolver = CheckoutModule.requestUserInfoResolver(eventBus),
    cartRepository: CartRepository = CheckoutInjector.component().cartRepository(),
    paymentService: PaymentService = ServiceLocator.get().scopeRegistry.rootScope.get(
        PaymentService::class,
        null,
        null,
    ),
    private val resources: ResourceProvider = AppComponent.get().resourceProvider(),
    private val purchaseTrackingUseCase: PurchaseTrackingUseCase = ServiceLocator.get().scopeRegistry.rootScope.get(
        PurchaseTrackingUseCase::class,
        null,
        null,
    ),
    contextProvider: CoroutineContextProvider = ServiceLocator.get().scopeRegistry.rootScope.get(
        CoroutineContextProvider::class,
        NamedTagD,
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
) : ViewModel() {

    private var voucherCode: String? = null
    private var appliedDiscount: ApplyDiscountResponse? = null
    private val loadingState = MutableLiveData<PaymentVisibility>()
    private val checkoutState = MutableLiveData<PaymentViewState>()
    private val navigationEvents = MutableLiveData<Resource<SummaryAction>>()

    private val fragmentHolder: ReadWriteProperty<Any?, Any> = Delegates.notNull()
    private lateinit var summaryFragment: SummaryFragment
    private lateinit var priceCalculator: PriceCalculator
    private val buttonState = MutableLiveData<PaymentViewState.Reward>()

    private val dialogState = MutableLiveData<PurchaseTermsVisibility>()

    // Each call wraps the source in a new distinctUntilChanged LiveData, so callers should observe
    // the returned instance rather than calling this again; identical consecutive states are not
    // re-emitted.
    fun getSummaryState(): LiveData<PaymentViewState> {
        return checkoutState.distinctUntilChanged()
    }

    // Returned without distinctUntilChanged, so two equal actions posted in a row are both
    // delivered.
    fun getNavigationEvents(): LiveData<Resource<SummaryAction>> {
        return navigationEvents
    }

    fun getButtonState(): LiveData<PaymentViewState.Reward> {
        return buttonState.distinctUntilChanged()
    }

    // Exposes dialogState, not loadingState; the PaymentVisibility stream used for showing or
    // hiding payment is getUiState.
    fun getLoadingState(): LiveData<PurchaseTermsVisibility> {
        return dialogState
    }

    /**
     * Performs all the operations every time the summary fragment is loaded
     */
    fun bindSummary(fragment: SummaryFragment) {
        checkoutSubmitter.trackTicketsReserved(bookingInfo)
        checkoutSubmitter.trackCheckoutViewed(bookingInfo)
        checkoutSubmitter.trackPurchaseSucceeded(bookingInfo)
        checkoutSubmitter.trackPaymentMethodSelected(bookingInfo)
        // The fragment is stored before the state update and loading calls below, so anything they
        // trigger that touches summaryFragment sees this instance.
        summaryFragment = fragment
        // The new state is built from the current one, so fields not overridden here carry over
        // from the previous bind.
        val formerState = currentCheckoutState()
        // createCheckoutSummary() is called once for each price, so base and final price are each
        // formatted against a freshly built summary.
        val basePrice = PriceFormatter.format(
            priceCalculator.basePrice(),
            createCheckoutSummary(),
        )
        val finalPrice = PriceFormatter.format(
            priceCalculator.finalPrice(),
            createCheckoutSummary(),
        )
        // Purchase stays disabled and the screen shows as loading until the initial load started
        // below finishes.
        val newState = formerState.copy(
            basePrice = basePrice,
            finalPrice = finalPrice,
            isPurchasable = false,
            screenLoading = true,
        )
        setPaymentState(newState)
        startLoading()
        // The initial load is started before the coupon observer is attached.
        launchInitialLoad()
        observeCouponCode()
    }

    fun applyVoucher(response: ApplyDiscountResponse, voucherCode: String) {
        // Payment is hidden first, so it stays hidden while the discount is applied and
        // recalculated.
        loadingState.value = PaymentVisibility.PaymentHidden
        // Code and response are stored before applying so later price calculations and tracking
        // see the new voucher.
        this.voucherCode = voucherCode
        appliedDiscount = response
        applyDiscountToCart(
            checkoutSummary = createCheckoutSummary(),
            response = appliedDiscount,
        )
        // Read after applyDiscountToCart, so the tracked price already includes this voucher.
        val finalPrice = priceCalculator.finalPrice()

        eventBus.trackAction(
            AnalyticsEvent.VoucherApplied(bookingInfo, finalPrice, voucherCode),
        )
        // Runs asynchronously, so the state update from onApplyDiscount can land after this method
        // returns.
        viewModelScope.launch {
            onApplyDiscount(
                response = response,
                type = PaymentViewState.DiscountType.REGULAR_VOUCHER,
            )
        }
    }

    // Every branch ends with setPurchaseInProgress(false); on Success this happens only after
    // processJalvenexPayment returns inside the coroutine.
    fun onJalvenexAuthorizationResult(result: NuveiAuthorizationResult) {
        when (result) {
            is NuveiAuthorizationResult.Cancelled -> {
                logger.log("Jalvenex payment authorization: cancelled")
                setPurchaseInProgress(false)
            }

            is NuveiAuthorizationResult.Error -> {
                // errorDescription and errorCode are interpolated as they are, so a null value is
                // logged as the text "null".
                logger.log("Jalvenex payment authorization: error. ErrorDescription: ${result.errorDescription} errorCode: ${result.errorCode}")
                val errorMessage =
                    resources.getString(R.string.purchase__error__authentication_failure__message)
                // The same localized message goes to the booking error handler and the dialog,
                // while tracking gets the raw errorDescription.
                handleBookingError(
                    error = null,
                    paymentMethod = result.paymentMethod,
                    message = errorMessage,
                )
                trackPaymentError(
                    paymentMethod = result.paymentMethod,
                    message = result.errorDescription ?: "unknown authorization error",
                    code = PropertyName.THREE_D_SECURE_ERROR.propertyName,
                )
                showError(
                    R.string.purchase__error__authentication_failure__title,
                    errorMessage,
                )
                setPurchaseInProgress(false)
            }

            is NuveiAuthorizationResult.Success -> {
                viewModelScope.launch {
                    logger.log("Jalvenex payment authorization: succeed")
                    processJalvenexPayment(result.paymentMethod)
                    setPurchaseInProgress(false)
                }
            }
        }
    }

    // Success does not clear the in-progress flag here; checkBookResult takes over the flow.
    fun onPaymentAuthorizationResult(result: PaymentAuthorizationResult) {
        when (result) {
            // A dismissal only clears the progress flag and shows no error.
            PaymentAuthorizationResult.Failure.Dismissed -> {
                setPurchaseInProgress(false)
            }

            is PaymentAuthorizationResult.Failure.Error -> {
                setPurchaseInProgress(false)
                showError()
            }

            is PaymentAuthorizationResult.Success -> {
                checkBookResult()
            }
        }
    }

    fun onPurchaseState(state: PayUPurchaseState) {
        when (state) {
            // Matches the Jalvenex error branch: the flag is cleared and the authentication failure
            // title and message are shown.
            PayUPurchaseState.AuthorizationFailed -> {
                setPurchaseInProgress(false)
                showError(
                    R.string.purchase__error__authentication_failure__title,
                    resources.getString(
                        R.string.purchase__error__authentication_failure__message,
                    ),
                )
            }

            PayUPurchaseState.Cancelled -> {
                setPurchaseInProgress(false)
            }

            PayUPurchaseState.CheckBookResult -> {
                checkBookResult()
            }

            is PayUPurchaseState.ConfirmationRequired -> {
                postEffect(
                    SummaryAction.ResolvePaymentMethodAction.ResolvePayUPaymentMethod(
                        paymentMethod = state.paymentMethod,
                        redirectUrl = state.redirectionUrl,
                    ),
                )
            }

            is PayUPurchaseState.UserInfoRequired -> {
                postEffect(SummaryAction.ShowRequiredUserInfoBottomSheet(state.paymentMethod))
            }

            is PayUPurchaseState.PurchaseFailed -> {
                setPurchaseInProgress(false)
                // The mapped error code is shown to the user and also passed on as the message to
                // handleBookingError.
                val (errorMessage, errorCode) = mapErrorToMessage(state)
                postEffect(
                    SummaryAction.ShowError(
                        messageRes = errorMessage,
                        errorCode = errorCode,
                    ),
                )
                handleBookingError(
                    error = state,
                    paymentMethod = state.paymentMethod,
                    message = errorCode,
                )
            }
        }
    }

    fun getUiState(): LiveData<PaymentVisibility> {
        return loadingState.distinctUntilChanged()
    }

    /**
     * Moves a pending payment state to shown
     */
    fun clearPendingState() {
        if (loadingState.value == PaymentVisibility.PaymentPending) {
            loadingState.value = PaymentVisibility.PaymentShown
        }
    }

    // The feature flag is checked only when the plan is available, because && short-circuits and
    // skips the flag lookup otherwise.
    suspend fun isVoucherValid(): Boolean {
        return planRepository.isPlanAvailable(bookingInfo.purchaseProcessData.planId) &&
            featureFlags.isEnabled(FeatureFlag.AutoApplyVoucher)
    }
}
