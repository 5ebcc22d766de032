package app.checkout.methods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.methods.mapper.toPaymentMethodsState
import checkout.payment.PaymentMethodsResolver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class PaymentMethodsViewModel(
    private val params: PaymentSelectorParams,
    private val getPaymentMethodsStatuses: PaymentMethodsResolver,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<PaymentMethodsState>(PaymentMethodsState.LoadingState)
    val uiState: StateFlow<PaymentMethodsState> = mutableUiState.asStateFlow()

    /**
     * With one slot of extra buffer, tryEmit succeeds even with no collector waiting; a second
     * event emitted before the first is taken is dropped.
     */
    private val eventChannel = MutableSharedFlow<PaymentSelectorEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<PaymentSelectorEvent> = eventChannel.asSharedFlow()

    init {
        loadPaymentMethods()
    }

    fun loadPaymentMethods() {
        viewModelScope.launch {
            // Keep the current selection so it survives the reload
            val preSelectedId: String? = getSelectedId(mutableUiState.value)
            mutableUiState.update { PaymentMethodsState.LoadingState }
            val result = getPaymentMethodsStatuses(params.cartId, params.planCountry, params.currency)
            // A selection made on screen takes priority; the last used method is only a fallback,
            // and on failure there is no fallback.
            val selectedId = preSelectedId ?: result.getOrNull()?.lastPaymentMethod?.id

            // Selection is applied before sorting, so the order may depend on which item is
            // selected.
            mutableUiState.value = result.toPaymentMethodsState().withSelection(selectedId).sortState()
        }
    }

    fun onItemClicked(clickedItem: PaymentSelectorItem) {

        val eventToPublish = when (clickedItem) {
            is PaymentSelectorItem.PaymentMethodItem -> {
                // Selection is updated before the event is emitted, so collectors reacting to the
                // event already see the new state.
                mutableUiState.update { uiState.value.withSelection(clickedItem.paymentMethod.id) }

                PaymentSelectorEvent.PaymentMethodSelectedEvent(clickedItem.paymentMethod)
            }
            is PaymentSelectorItem.AddNewPaymentMethodItem ->
                PaymentSelectorEvent.AddNewPaymentMethodEvent(
                    type = clickedItem.paymentMethodType,
                    gateway = clickedItem.gateway
                )
        }

        // Non-suspending, so a click is never blocked; the result is ignored, so a dropped event
        // is not reported.
        eventChannel.tryEmit(eventToPublish)
    }

}
