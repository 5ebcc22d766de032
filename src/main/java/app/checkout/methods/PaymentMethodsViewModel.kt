/*
 * Drives the payment method picker. On creation and on each reload it fetches checkout options for
 * the cart, currency and plan country from the resolver, maps them to a sorted PaymentMethodsState
 * and publishes that through uiState. Clicks either move the selection inside that state or start
 * an add-new flow, and each click is reported as a one-off PaymentSelectorEvent on events. The
 * selection lives only in uiState, so reloads read it back from there before replacing the state.
 */
package app.checkout.methods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.methods.mapper.toPaymentMethodsState
import app.network.result.getOrNull
import checkout.payment.CheckoutOptionsSource as PaymentMethodsResolver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
internal class PaymentMethodsViewModel(
    private val params: PaymentSelectorParams,
    private val getPaymentMethodsStatuses: PaymentMethodsResolver,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<PaymentMethodsState>(PaymentMethodsState.Loading)
    val uiState: StateFlow<PaymentMethodsState> = mutableUiState.asStateFlow()

    /**
     * Has no replay, so events emitted while nobody collects are lost; the one spare slot lets a
     * single event wait for a slow collector.
     */
    private val eventChannel = MutableSharedFlow<PaymentSelectorEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<PaymentSelectorEvent> = eventChannel.asSharedFlow()

    init {
        loadPaymentMethods()
    }

    /**
     * Each call starts a new coroutine, and earlier loads that are still running are not
     * cancelled.
     */
    fun loadPaymentMethods() {
        viewModelScope.launch {
            // Keep the current selection so it survives the reload
            val preSelectedId: String? = mutableUiState.value.getSelectedId()
            mutableUiState.update { PaymentMethodsState.Loading }
            val result = getPaymentMethodsStatuses.fetchCheckoutOptions(params.cartId, params.currency, params.planCountry)
            // A selection made before the reload wins; otherwise the id under the fetched result's
            // first component is used, which can still be null.
            val selectedId = preSelectedId ?: result.getOrNull()?.first?.id

            // The result is mapped first, then the selection is applied, and the list is sorted
            // last.
            mutableUiState.value = result.toPaymentMethodsState().withSelection(selectedId).sortState()
        }
    }

    /**
     * Only PaymentMethodItem changes the state; the add-new case just emits an event.
     */
    fun onItemClicked(clickedItem: PaymentSelectorItem) {

        val eventToPublish = when (clickedItem) {
            is PaymentSelectorItem.PaymentMethodItem -> {
                mutableUiState.update { uiState.value.withSelection(clickedItem.paymentMethod.id) }

                PaymentSelectorEvent.PaymentMethodSelectedEvent(clickedItem.paymentMethod)
            }
            is PaymentSelectorItem.AddNewPaymentMethodItem ->
                PaymentSelectorEvent.AddNewPaymentMethodEvent(
                    paymentMethodType = clickedItem.paymentMethodType,
                    paymentGateway = clickedItem.gateway
                )
        }

        // tryEmit never suspends; if the slot is already taken its false return is ignored and the
        // event is dropped.
        eventChannel.tryEmit(eventToPublish)
    }

}
