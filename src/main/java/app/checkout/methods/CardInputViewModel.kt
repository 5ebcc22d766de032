/*
 * Runs a card-entry screen. State starts at the given initial state (Loading by default), and
 * loadCardDetails replaces it with a Success built from three concurrent lookups. The typing,
 * scanning and submit handlers then update that Success or emit one-off events on eventFlow.
 * Nearly every state change applies only while the current state is Success, so before loading
 * completes those changes do nothing, though tracking calls still run. Submit reads the form,
 * tokenizes it, then either emits AddedNewCard or shows a generic error.
 */
package app.checkout.methods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.methods.CardInputViewModel.CardInputUiState.Success
import app.payment.tokenization.CardEvent
import app.payment.tokenization.NonTokenizedCardParams
import app.ui.cta.CtaState
import app.resources3.ResourceProvider
import card.form.ChangeSource
import card.form.DallaNorState
import card.form.CreditCardNumberInputState
import cardscanner.presenter.CardScannerListener
import checkout.eligibility.CardScannerChecker
import checkout.payment.CardSchemeProvider
import checkout.payment.CardTokenizer
import checkout.payment.HasInstallmentsUseCase
import checkout.payment.PaymentMethodProvider
import domain.eligibility.EligibilityChecker
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import validation.ValidationMessages
import cardscanner.model.ScannedCard

class CardInputViewModel(
    initialUiState: CardInputUiState = CardInputUiState.Loading,
    internal val params: AddNewCardParams,
    private val tokenizeCardUseCase: CardTokenizer,
    private val getCardBrandSpecsUseCase: CardSchemeProvider,
    internal val getCardLogosUseCase: PaymentMethodProvider,
    internal val getIsBonoJovenSupportedUseCase: HasInstallmentsUseCase,
    private val cardScannerTrackingManager: CardScannerListener,
    internal val cardScannerAvailabilityManager: EligibilityChecker,
    internal val cardScannerFeatureChecker: CardScannerChecker,
    private val feverLogger: Logger,
    private val resourcesProvider: ResourceProvider,
) : ViewModel() {
    private val uiStateFlow = MutableStateFlow(initialUiState)
    val uiState = uiStateFlow.asStateFlow()

    /**
     * With replay 0, events sent while nothing collects are dropped. The single extra buffer slot
     * lets one event wait for a slow collector without suspending the sender.
     */
    private val eventChannel = MutableSharedFlow<CardInputEvent>(extraBufferCapacity = 1)
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * Every result is reported to the tracking listener first. Success fills the number and expiry
     * fields, Cancelled is only logged, and Error sets the error message shown on screen.
     */
    fun onCardScanResult(result: ScannedCard) {
        viewModelScope.launch {
            cardScannerTrackingManager.onScanResult(result)
            when (result) {
                is ScannedCard.Success -> {
                    feverLogger.log("Resolver result: success")
                    (uiStateFlow.value as? Success)?.let {
                        // Works on the form state held inside the current Success instead of
                        // replacing the flow's value, tagging the input as scanner-sourced.
                        it.dallaNorState.numberState.onNumberInput(
                            result.number,
                            ChangeSource.CARD_SCANNER,
                        )
                        it.dallaNorState.expDateState.setValueFrom(
                            result.expiry,
                            ChangeSource.CARD_SCANNER,
                        )
                    }
                }
                is ScannedCard.Cancelled -> {
                    feverLogger.log("Resolver result: cancelled by the user")
                }
                is ScannedCard.Error -> {
                    feverLogger.logError(message = "Resolver result: failure :: ${result.errorMessage}")
                    (uiStateFlow.value as? Success)?.let {
                        uiStateFlow.value = it.copy(
                            errorMessage = resourcesProvider.getString(ValidationMessages.cardScanError),
                        )
                    }
                }
            }
        }
    }

    fun loadCardDetails() {
        viewModelScope.launch {
            // All three lookups run at the same time as children of this coroutine. The Success
            // state is built only once all three have returned.
            val cardOptions = async(block = PaymentOptionsLoader(this@CardInputViewModel))
            val isBonoJovenSupported = async(block = PaymentMethodFetcher(this@CardInputViewModel))
            val isCardScannerEnabled = async(block = CanSubmitChecker(this@CardInputViewModel))

            // Replaces whatever state is current, so calling this again discards any earlier form
            // input and leaves errorMessage at its default null.
            uiStateFlow.value = Success(
                dallaNorState = DallaNorState(
                    numberState = CreditCardNumberInputState(cardOptions.await()),
                    isCardScannerEnabled = isCardScannerEnabled.await(),
                    isBonoJovenSupported = isBonoJovenSupported.await(),
                ),
                isLoading = false,
            )
        }
    }

    /**
     * The error is cleared before the suspending scheme lookup. The state is read again afterwards
     * because it may have changed while the lookup ran.
     */
    fun onCardNumberChanged(cardNumber: String, changeSource: ChangeSource) {
        viewModelScope.launch {
            (uiStateFlow.value as? Success)?.let {
                uiStateFlow.value = it.copy(
                    errorMessage = null,
                )
            }
            val cardInfo = getCardBrandSpecsUseCase.getCardSchemes(
                cardNumber,
                params.gateway,
            )

            (uiStateFlow.value as? Success)?.let {
                it.dallaNorState.numberState.updateBrandOptions(cardInfo)
            }

            cardScannerTrackingManager.onCardNumberSourceChanged(changeSource)
        }
    }

    /**
     * Passes the source to the listener's expiry-date callback.
     */
    fun trackCardNumberChange(changeSource: ChangeSource) {
        cardScannerTrackingManager.onExpiryDateSourceChanged(changeSource)
    }

    fun onScanCardClicked() {
        cardScannerTrackingManager.onScanTapped()
        // tryEmit does not suspend and its result is ignored, so a scan request can be lost when
        // the buffer is full.
        eventChannel.tryEmit(CardInputEvent.ScanCard)
    }

    fun onSubmitClicked() {
        viewModelScope.launch {
            showLoading()
            // This is null if the state is not Success, or if toCardInput returns anything other
            // than NonTokenizedCardParams.
            val cardInfo = (uiState.value as? Success)?.dallaNorState?.toCardInput() as? NonTokenizedCardParams

            if (cardInfo == null) {
                // If the state is not Success, this call changes nothing.
                showGenericError()
                return@launch
            }
            val tokenizationResult = tokenizeCardUseCase.tokenizeCard(
                params.cartId,
                params.currency,
                params.planCountry,
                cardInfo,
                params.gateway,
            )
            // On success, isLoading stays true and the AddedNewCard event carries the tokenizer's
            // value.
            tokenizationResult.onSuccess { eventChannel.emit(CardInputEvent.AddedNewCard(it)) }

            // Any failure result clears loading and shows the generic message.
            if (tokenizationResult.exceptionOrNull() != null) showGenericError()
        }
    }

    /**
     * Acts only on a Success state and is a no-op in Loading.
     */
    private fun showGenericError() {
        (uiStateFlow.value as? Success)?.let {
            uiStateFlow.value = it.copy(
                isLoading = false,
                errorMessage = resourcesProvider.getString(ValidationMessages.genericError),
            )
        }
    }

    /**
     * Also clears any earlier error, so a stale message is not shown beside the spinner.
     */
    private fun showLoading() {
        (uiStateFlow.value as? Success)?.let {
            uiStateFlow.value = it.copy(
                isLoading = true,
                errorMessage = null,
            )
        }
    }

    sealed class CardInputEvent {
        data object ScanCard : CardInputEvent()
        data class AddedNewCard(val cardPaymentMethod: CardEvent) : CardInputEvent()
    }

    sealed class CardInputUiState {
        data object Loading : CardInputUiState()
        data class Success(
            val dallaNorState: DallaNorState,
            val isLoading: Boolean,
            val errorMessage: String? = null,
        ) : CardInputUiState() {
            /**
             * This is recomputed on every read. Loading outranks validity, so isLoading=true with
             * a valid form gives LOADING. With isLoading=false, formValid.value picks between
             * ENABLED and DISABLED.
             */
            val submitButtonState: CtaState
                get() = when {
                    isLoading -> CtaState.LOADING
                    dallaNorState.formValid.value -> CtaState.ENABLED
                    else -> CtaState.DISABLED
                }
        }
    }
}
