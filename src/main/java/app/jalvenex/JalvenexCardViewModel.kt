/*
 * Drives a card-payment form by exposing a call-to-action button state and a stream of token
 * events. Form input sets the button state. onCaptchaChanged, when the address has no callbacks,
 * switches the button to loading and creates a payment token for the cart. After that succeeds, it
 * fetches merchant configuration and combines both into a CheckoutTransaction, which it emits as
 * TokenizeCard. A failure in either step re-enables the button and emits Error. onTokenReceived
 * re-enables the button and emits either CardTokenized or Error.
 */
package app.jalvenex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.result.Result
import app.payment.tokenization.PaymentForm
import app.payment3.CreatePaymentTokenUseCase
import app.payment3.FetchPaymentMethodConfigUseCase
import app.ui.cta.CtaState
import cardform.CardFormData
import checkout2.PaymentMethod2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import payment2.JalvenexPaymentIntent
import payment2.MerchantInfo
import org.koin.core.context.GlobalContext
import payment.model.AuthRequest
import payment.model.CheckoutTransaction
import payment.model.PaymentOption

internal class JalvenexCardViewModel(
    private val cartId: String,
    private val isCaptchaRequired: Boolean,
    private val currency: String,
    private val amount: String,
    private val createJalvenexPaymentIntentUseCase: CreatePaymentTokenUseCase = GlobalContext.get().get(),
    private val getJalvenexMerchantInfoUseCase: FetchPaymentMethodConfigUseCase = GlobalContext.get().get()
) : ViewModel() {

    /**
     * The flow is created with no replay and no buffer, so an event emitted while nothing collects
     * is dropped.
     */
    private val _tokenEventFlow = MutableSharedFlow<JalvenexTokenEvent>()
    /**
     * The button starts disabled until updateButtonState sees a complete form.
     */
    private val _buttonStateFlow = MutableStateFlow(CtaState.DISABLED)

    fun updateButtonState(input: CardFormData) {
        // The button is enabled only when all four fields are non-empty and the address is null or
        // its callbacks are null or empty; for example, an empty cvv keeps it disabled.
        _buttonStateFlow.value = if (
            input.hasAllFields() &&
            input.paymentDetailsAddress?.callbacks.isNullOrEmpty()
        ) CtaState.ENABLED else CtaState.DISABLED
    }

    internal val buttonStateFlow: StateFlow<CtaState> = _buttonStateFlow.asStateFlow()

    /**
     * Only emptiness is checked, not format or length.
     */
    private fun CardFormData.hasAllFields(): Boolean {
        return (cardNumber.isNotEmpty()
                && expiryDate.isNotEmpty()
                && cvv.isNotEmpty()
                && zipCode.isNotEmpty())
    }

    internal val tokenEventFlow: SharedFlow<JalvenexTokenEvent> = _tokenEventFlow.asSharedFlow()

    /**
     * The emission is launched in viewModelScope, so callers do not suspend, and a pending
     * emission is cancelled when the ViewModel is cleared.
     */
    private fun tokenize(jalvenexTokenEvent: JalvenexTokenEvent) = viewModelScope.launch {
        _tokenEventFlow.emit(jalvenexTokenEvent)
    }

    /**
     * A null token becomes Error. The button is re-enabled in either case before the event is
     * launched.
     */
    fun onTokenReceived(cardToken: String?) {
        val tokenState = if (cardToken == null) JalvenexTokenEvent.Error
        else JalvenexTokenEvent.CardTokenized(PaymentForm.JalvenexForm(cardToken))
        _buttonStateFlow.value = CtaState.ENABLED
        tokenize(tokenState)
    }

    /**
     * This is the shared failure path for both the token call and the merchant-config call.
     */
    private fun enableButtonAndTokenize() {
        _buttonStateFlow.value = CtaState.ENABLED
        tokenize(JalvenexTokenEvent.Error)
    }

    fun onCaptchaChanged(address: CardFormData.PaymentDetailsAddress?) {
        viewModelScope.launch {
            // If callbacks are present, nothing happens and the button keeps its current state.
            if (address?.callbacks.isNullOrEmpty()) {
                _buttonStateFlow.value = CtaState.LOADING
                val createPaymentIntentResult = createJalvenexPaymentIntentUseCase.createPaymentToken(
                    cartId = cartId,
                    paymentMethodType = PaymentMethod2.Card,
                    isCaptchaRequired = isCaptchaRequired
                )
                // This is the network Result type, which differs from the kotlin.Result used for
                // the config call below.
                when (createPaymentIntentResult) {
                    is Result.Error -> {
                        enableButtonAndTokenize()
                    }

                    is Result.Success -> {
                        // Merchant configuration is fetched only after the payment token call has
                        // succeeded.
                        val paymentMethodConfigResult =
                            getJalvenexMerchantInfoUseCase.fetchPaymentMethodConfig(
                                paymentMethodType = PaymentMethod2.Card
                            ) as kotlin.Result<MerchantInfo>

                        if (paymentMethodConfigResult.isSuccess) {
                            val merchantInfo = paymentMethodConfigResult.getOrThrow()
                            // Success here is assumed to carry a JalvenexPaymentIntent; any other
                            // type throws ClassCastException.
                            val jalvenexCheckoutDetails =
                                createPaymentIntentResult.unwrap()
                            val sessionToken = jalvenexCheckoutDetails.getSessionToken()
                            val notificationUrl = jalvenexCheckoutDetails.getNotificationUrl()
                            val merchantId = merchantInfo.getMerchantId()
                            val siteId = merchantInfo.getMerchantSiteId()

                            val transactionDetail = mapOf<String, String>()
                            val authRequest = AuthRequest(
                                sessionToken = sessionToken,
                                merchantId = merchantId,
                                merchantSiteId = siteId,
                                currency = currency,
                                amount = amount,
                                paymentOption = PaymentOption(),
                                notificationUrl = notificationUrl,
                            )
                            val checkoutTransaction = CheckoutTransaction(
                                authInput = authRequest,
                                additionalParams = transactionDetail,
                                false,
                            )
                            // On this path the button stays LOADING; it is re-enabled only later,
                            // through onTokenReceived.
                            tokenize(JalvenexTokenEvent.TokenizeCard(checkoutTransaction))
                        }

                        // For a kotlin.Result, exactly one of isSuccess and a non-null exception
                        // holds, so exactly one of the two branches runs.
                        if (paymentMethodConfigResult.exceptionOrNull() != null)
                            enableButtonAndTokenize()
                    }
                }
            }
        }
    }


    /**
     * TokenizeCard carries the transaction built from the token and merchant data, CardTokenized
     * wraps a received token in a JalvenexForm, and Error covers every failure.
     */
    internal sealed interface JalvenexTokenEvent {
        data class TokenizeCard(val transactionDetails: CheckoutTransaction) : JalvenexTokenEvent
        data object Error : JalvenexTokenEvent
        data class CardTokenized(val params: PaymentForm) : JalvenexTokenEvent
    }
}
