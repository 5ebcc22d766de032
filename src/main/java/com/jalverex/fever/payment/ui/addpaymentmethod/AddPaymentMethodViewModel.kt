/*
 * Drives the add-payment-method screen: it fetches the payment methods available for the booking's
 * cart and country, then submits either a card or a PayPal account through the matching service.
 * Screen state is published as a StateFlow of UiState, and one-shot outcomes are published as
 * AddPaymentMethodEvent values on a SharedFlow. A submission first marks the chosen item
 * Submitting and every other item Processing. On failure it puts back the state captured before
 * the submission. Each card or PayPal submission that ends in Success or Error is reported to the
 * purchase tracker, except a PayPal cancellation by the user; fetchCardBrandSpecs needs
 * cardGateway to be set before it is called.
 */
package com.jalverex.fever.payment.ui.addpaymentmethod

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.model.BookingInfo
import app.checkout.mapping.toGatewayType
import app.di5.CheckoutInjector
import app.network.result.Result
import app.network.result.getOrNull
import app.network.result.handleSuspend
import app.payment.AddPaymentMethodUi
import app.payment.AddPaymentMethodUi.State as ItemState
import app.payment.CardType as CardBrand
import app.payment.tokenization.Marker
import app.payment.tokenization.GatewayGroup
import app.payment.tokenization.NonTokenizedCardParams
import app.payment.tokenization.PaymentForm
import app.payment.tokenization.PaymentMethod
import checkout2.PaymentMethod2 as PaymentMethodType
import app.paypal.PaypalAccountCreator
import analytics6.PurchaseTracker
import app.resources3.ResourceProvider
import component.AppComponent
import card.form.ChangeSource
import cardscanner.presenter.CardScannerListener
import checkout.payment.CardPaymentService
import checkout.payment.CardSchemeProvider
import checkout.payment.PaymentMethodsInfoSource
import app.remote.api.UserProfileApi as UserRepository
import com.jalverex.fever.R
import com.jalverex.fever.feature.checkout.braintree.domain.exception.AddPaypalAccountException
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.recaptcha.domain.model.CaptchaGenerationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.payment.tokenization.CardBrandSpec
import payment.methods.PaymentMethodOptionsResolver
import org.koin.core.context.GlobalContext
import cardscanner.model.ScannedCard

/**
 * Every dependency except bookingInfo has a default taken from a DI container, so a caller or test
 * needs to pass only the booking and any collaborators it wants to replace.
 */
class AddPaymentMethodViewModel(
    internal val bookingInfo: BookingInfo,
    internal val checkoutTrackingManager: PurchaseTracker = CheckoutInjector.component().purchaseTracker(),
    internal val getPaymentMethodsInfoUseCase: PaymentMethodsInfoSource = GlobalContext.get().get(),
    internal val createCardPaymentMethod: CardPaymentService = GlobalContext.get().get(),
    internal val createPaypalMethodUseCase: PaypalAccountCreator = GlobalContext.get().get(),
    private val resourcesProvider: ResourceProvider = CheckoutInjector.component().resourceProvider,
    private val userRepository: UserRepository = AppComponent.get().provideUserRepository(),
    private val getCardBrandSpecsUseCase: CardSchemeProvider = GlobalContext.get().get(),
    internal val paymentDescriptorToUiMapper: PaymentMethodOptionsResolver = GlobalContext.get().get(),
    private val feverLogger: Logger = GlobalContext.get().get(),
    private val cardScannerTrackingManager: CardScannerListener = GlobalContext.get().get(),
) : ViewModel() {
    /**
     * Every update in this class returns LoadingState unchanged, so item states can change only
     * once some UiContent has been placed here.
     */
    internal val uiState = MutableStateFlow<UiState>(UiState.LoadingState)
    /**
     * Created with no replay and no extra buffer: emit suspends until current collectors take the
     * event, and an event emitted while nothing is collecting is lost.
     */
    internal val resultEvents = MutableSharedFlow<AddPaymentMethodEvent>()
    val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()
    val resultEventsFlow: SharedFlow<AddPaymentMethodEvent> = resultEvents.asSharedFlow()

    /**
     * Stays null until assigned; fetchCardBrandSpecs throws while it is null, and the tracking
     * calls then report a null brand.
     */
    internal var cardGateway: PaymentGateway? = null
    internal var paypalGateway: PaymentGateway? = null
    /**
     * Passed unchanged as the gateway argument of every onPaymentResult call, for PayPal results
     * too.
     */
    internal var selectedCardBrand: CardBrand? = null

    internal fun getPaymentErrorDescription() =
        resourcesProvider.getString(R.string.add_payment_screen__error__description)

    /**
     * Scans groups in list order and takes the first gateway of the first card-like group. For
     * example, [PayPal, Installments(g1, g2), Card(g3)] gives g1; it gives null when no such group
     * exists or that group has no gateways.
     */
    internal fun findCardGateway(paymentMethods: List<GatewayGroup>): PaymentGateway? {
        val cardPaymentMethods = listOf(
            PaymentMethodType.Card,
            PaymentMethodType.Installments,
            PaymentMethodType.BonoJoven,
        )
        return paymentMethods.firstOrNull { cardPaymentMethods.contains(it.type) }?.gateways?.firstOrNull()
    }

    /**
     * Same lookup as findCardGateway, but it matches only the PayPal group.
     */
    internal fun findPaypalGateway(paymentMethods: List<GatewayGroup>): PaymentGateway? =
        paymentMethods.firstOrNull { it.type == PaymentMethodType.PayPal }?.gateways?.firstOrNull()

    /**
     * Chooses the event from the exception's user-facing error. Without one, the screen gets a
     * CancelableError with the generic description; with one, it gets a UserError carrying that
     * text.
     */
    internal suspend fun emitPaymentFailure(result: Result.Error<PaymentMethod>) {
        val exception = result.exception

        val notification = when (val userError = exception?.error?.userError) {
            null -> AddPaymentMethodEvent.ErrorResult.CancelableError(getPaymentErrorDescription())
            else -> AddPaymentMethodEvent.ErrorResult.UserError(userError)
        }

        // A captcha exception supplies its own code. Otherwise the status code is stringified, and
        // a missing exception or error yields the text "null".
        val errorCode =
            (exception as? CaptchaGenerationException)?.code ?: exception?.error?.statusCode.toString()
        val errorMessage = result.errorMessage
        val errorType = exception?.javaClass?.simpleName

        // Tracking happens before the emit, so it is recorded even if no collector is active.
        checkoutTrackingManager.trackPurchaseStep(
            bookingInfo,
            null,
            notification.errorMessage,
            errorCode,
            errorMessage,
            errorType
        )
        // Suspends the calling coroutine until the event reaches the current collectors.
        resultEvents.emit(notification)
    }

    /**
     * Returns silently when the user cannot be loaded or has no id. An empty zip code is ignored;
     * otherwise the values are passed to trackUserAction.
     */
    internal suspend fun saveCardZipCode(paymentMethodId: String, zipCode: String) {
        val user = userRepository.getUser().getOrNull()
        val userId = user?.id ?: return
        if (zipCode.isNotEmpty()) {
            checkoutTrackingManager.trackUserAction(
                userId,
                paymentMethodId,
                zipCode,
            )
        }
    }

    /**
     * Captures the state before marking items, so a failure can restore it exactly. The marker's
     * type decides which item shows Submitting: NonTokenizedCardParams selects the card item,
     * PaymentForm selects the AlmeVo item, and any other marker leaves the list unchanged.
     */
    fun submitCardPayment(cardParams: Marker) =
        viewModelScope.launch {
            val previousState = uiState.value
            uiState.update { uiState ->
                when (cardParams) {
                    is NonTokenizedCardParams -> when (uiState) {
                        is UiState.LoadingState -> uiState
                        is UiState.UiContent -> uiState.copy(
                            availablePaymentMethods = uiState.availablePaymentMethods.map { method ->
                                when (method) {
                                    is AddPaymentMethodUi.CardUi -> method.withState(ItemState.Submitting)
                                    else -> method.withState(ItemState.Processing)
                                }
                            }
                        )
                    }
                    is PaymentForm -> when (uiState) {
                        is UiState.LoadingState -> uiState
                        is UiState.UiContent -> uiState.copy(
                            availablePaymentMethods = uiState.availablePaymentMethods.map { method ->
                                when (method) {
                                    is AddPaymentMethodUi.AlmeVoUi -> method.withState(ItemState.Submitting)
                                    else -> method.withState(ItemState.Processing)
                                }
                            }
                        )
                    }
                    // Other card parameters leave the list as it is.
                    else -> uiState
                }
            }
            // Cart, currency, country and captcha flag all come from the booking the view model
            // was built with.
            val result = createCardPaymentMethod.createCardPayment(
                cartId = bookingInfo.shoppingCart.cartId,
                currency = bookingInfo.shoppingCart.currency,
                country = bookingInfo.country,
                isInvisibleCaptchaRequired = bookingInfo.isInvisibleCaptchaRequired,
                cardParams = cardParams
            )
            // Result variants other than Success and Error fall to else; they emit nothing and
            // leave the Submitting/Processing marks in place.
            when (result) {
                is Result.Error -> {
                    checkoutTrackingManager.onPaymentResult(
                        success = false,
                        paymentMethod = PaymentMethodType.Card,
                        brand = cardGateway?.toGatewayType(),
                        gateway = selectedCardBrand,
                    )
                    checkoutTrackingManager.trackBookingToggled(bookingInfo, false)
                    // Overwrites the whole state with the snapshot, so any change made during the
                    // request, such as setInvisibleCaptchaRequired, is undone as well.
                    uiState.update { previousState }
                    emitPaymentFailure(result)
                }
                is Result.Success -> {
                    (cardParams as? NonTokenizedCardParams)?.address?.postalCode?.let {
                        saveCardZipCode(
                            paymentMethodId = result.data.id,
                            zipCode = it,
                        )
                    }
                    checkoutTrackingManager.onPaymentResult(
                        success = true,
                        paymentMethod = PaymentMethodType.Card,
                        brand = cardGateway?.toGatewayType(),
                        gateway = selectedCardBrand
                    )
                    checkoutTrackingManager.trackBookingToggled(bookingInfo, true)
                    resultEvents.emit(AddPaymentMethodEvent.AddPaymentMethodResult(result.data))
                }
                else -> Unit
            }
        }

    /**
     * Follows the same pattern as submitCardPayment, except the PayPal item is the one marked
     * Submitting. The activity is handed to the PayPal flow, so this must be called with a live
     * activity.
     */
    fun submitPaypalPayment(activity: FragmentActivity) =
        viewModelScope.launch {
            val previousState = uiState.value
            uiState.update { uiState ->
                when (uiState) {
                    is UiState.LoadingState -> uiState
                    is UiState.UiContent -> uiState.copy(
                        availablePaymentMethods = uiState.availablePaymentMethods.map { method ->
                            when (method) {
                                is AddPaymentMethodUi.PayPalUi -> method.withState(ItemState.Submitting)
                                else -> method.withState(ItemState.Processing)
                            }
                        }
                    )
                }
            }
            val result = createPaypalMethodUseCase.addPaypalAccount(
                activity = activity,
                cartId = bookingInfo.shoppingCart.cartId,
                currency = bookingInfo.shoppingCart.currency,
                isInvisibleCaptchaRequired = bookingInfo.isInvisibleCaptchaRequired
            )
            when (result) {
                is Result.Success -> {
                    checkoutTrackingManager.onPaymentResult(
                        success = true,
                        paymentMethod = PaymentMethodType.PayPal,
                        brand = paypalGateway?.toGatewayType(),
                        gateway = selectedCardBrand
                    )
                    checkoutTrackingManager.trackBookingToggled(bookingInfo, true)
                    resultEvents.emit(AddPaymentMethodEvent.AddPaymentMethodResult(result.data))
                }
                is Result.Error -> {
                    // Checks the cause rather than the exception itself. A user cancellation skips
                    // both tracking and the error event, but the state is still restored below.
                    when (result.exception?.cause) {
                        is AddPaypalAccountException.UserCancelledException -> {
                            // The user canceled the PayPal flow, so we don't consider this an error.
                        }
                        else -> {
                            checkoutTrackingManager.onPaymentResult(
                                success = false,
                                paymentMethod = PaymentMethodType.PayPal,
                                brand = paypalGateway?.toGatewayType(),
                                gateway = selectedCardBrand
                            )
                            checkoutTrackingManager.trackBookingToggled(bookingInfo, false)
                            emitPaymentFailure(result)
                        }
                    }
                    // Runs after emitPaymentFailure has returned, so collectors receive the error
                    // event before the items leave their Submitting/Processing marks.
                    uiState.update { previousState }
                }
                else -> Unit
            }
        }

    /**
     * Both outcomes are delegated to handler objects that receive this view model instance, and
     * nothing else in this method touches uiState.
     */
    fun loadPaymentMethods() =
        viewModelScope.launch {
            val result = getPaymentMethodsInfoUseCase.fetchAvailableMethods(
                bookingInfo.shoppingCart.cartId,
                bookingInfo.country
            )
            result.handleSuspend(
                onError = ErrorHandler(this@AddPaymentMethodViewModel),
                onSuccess = ItemsCollector(this@AddPaymentMethodViewModel),
            )
        }

    /**
     * Reports the number's change source before anything else, so it is tracked even when the
     * method then throws. An IllegalStateException is raised when cardGateway is null or when the
     * lookup gives null.
     */
    suspend fun fetchCardBrandSpecs(number: String, changeSource: ChangeSource): List<CardBrandSpec> {
        cardScannerTrackingManager.onCardNumberSourceChanged(changeSource)
        return cardGateway?.let { gateway ->
            getCardBrandSpecsUseCase.getCardSchemes(
                cardNumber = number,
                gateway = gateway
            )
        } ?: error("Gateway not defined for cards")
    }

    /**
     * Reports the change source of the expiry date, unlike fetchCardBrandSpecs, which reports it
     * for the card number.
     */
    fun trackCardChangeSource(creditCardChangeSource: ChangeSource) {
        cardScannerTrackingManager.onExpiryDateSourceChanged(creditCardChangeSource)
    }

    /**
     * Touches only card items: true sets them to Loading, false sets them to Processing. Other
     * items and UiContent.isInvisibleCaptchaRequired stay as they are.
     */
    fun setInvisibleCaptchaRequired(isCaptchaRequired: Boolean) {
        val newState = if (isCaptchaRequired) ItemState.Loading else ItemState.Processing
        uiState.update { uiState ->
            when (uiState) {
                is UiState.LoadingState -> uiState
                is UiState.UiContent -> uiState.copy(
                    availablePaymentMethods = uiState.availablePaymentMethods.map { method ->
                        when (method) {
                            is AddPaymentMethodUi.CardUi -> method.withState(newState)
                            else -> method
                        }
                    }
                )
            }
        }
    }

    fun showPaymentError() {
        viewModelScope.launch {
            // Sends the same generic description that emitPaymentFailure uses, but as a UserError
            // rather than a CancelableError, and without tracking.
            resultEvents.emit(AddPaymentMethodEvent.ErrorResult.UserError(getPaymentErrorDescription()))
        }
    }

    fun trackCardScannerDismissed() {
        // The dismissal is reported through onScanTapped.
        cardScannerTrackingManager.onScanTapped()
    }

    /**
     * Every scanner result is reported first. Only an Error reaches the screen, as a
     * CancelableError with the generic message; Cancelled and Success are only logged.
     */
    suspend fun onResolverResult(result: ScannedCard) {
        cardScannerTrackingManager.onScanResult(result)
        when (result) {
            is ScannedCard.Cancelled -> feverLogger.log("Resolver result: cancelled by the user")
            is ScannedCard.Error -> {
                feverLogger.logError(message = "Resolver result: failure :: ${result.errorMessage}")
                resultEvents.emit(
                    AddPaymentMethodEvent.ErrorResult.CancelableError(
                        resourcesProvider.getString(R.string.generic__error__message)
                    )
                )
            }
            is ScannedCard.Success -> feverLogger.log("Resolver result: success")
        }
    }

    /**
     * LoadingState carries nothing, and UiContent holds the rendered payment items along with the
     * captcha flag.
     */
    sealed class UiState {
        data object LoadingState : UiState()
        data class UiContent(
            val availablePaymentMethods: List<AddPaymentMethodUi>,
            val isInvisibleCaptchaRequired: Boolean,
        ) : UiState()
    }

    /**
     * AddPaymentMethodResult carries the created payment method. Every ErrorResult variant exposes
     * errorMessage, which emitPaymentFailure also sends to tracking.
     */
    sealed class AddPaymentMethodEvent {
        data class AddPaymentMethodResult(val paymentMethod: PaymentMethod) : AddPaymentMethodEvent()
        sealed class ErrorResult : AddPaymentMethodEvent() {
            abstract val errorMessage: String
            data class CancelableError(override val errorMessage: String) : ErrorResult()
            data class MustGoBackError(override val errorMessage: String) : ErrorResult()
            data class UserError(override val errorMessage: String) : ErrorResult()
        }
    }
}
