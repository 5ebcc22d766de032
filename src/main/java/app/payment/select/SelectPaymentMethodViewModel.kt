/*
 * Loads checkout options for the booking's cart, maps them to UI entries and publishes them
 * through uiState, marking the entry whose id matches the chosen method. bind turns loading on,
 * fetches, maps, then writes the marked list and clears loading. onPaymentMethodSelected only
 * re-marks the current list and does not fetch. The chosen method is kept in a field so that
 * fetchPaymentMethodsFor can reload with it.
 */
package app.payment.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.model.BookingInfo
import checkout.payment.CheckoutOptionsSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.network.result.Result
import org.koin.core.context.GlobalContext
import app.payment.tokenization.PaymentMethod
import app.checkout.ui.PaymentMethodUiState
import uimapper.PaymentMethodUiMapper

class SelectPaymentMethodViewModel(
    private val bookingInfo: BookingInfo,
    private val getPaymentMethodsUseCase: CheckoutOptionsSource = GlobalContext.get().get(),
    private val paymentMethodUiMapper: PaymentMethodUiMapper = PaymentMethodUiMapper(bookingInfo.country)
) : ViewModel() {

    /**
     * Starts out loading with the add button off, so the screen shows loading until the first bind
     * finishes.
     */
    private val _uiState = MutableStateFlow(
        PaymentMethodSelectorViewState(
            isAddPaymentMethodEnabled = false,
            isLoading = true
        )
    )
    val uiState: StateFlow<PaymentMethodSelectorViewState> = _uiState
    /**
     * The last method passed to bind or onPaymentMethodSelected, reused by fetchPaymentMethodsFor.
     */
    private var selectedPaymentMethod: PaymentMethod? = null

    private suspend fun fetchPaymentMethods(
        bookingInfo: BookingInfo
    ): Pair<List<PaymentMethod?>, List<checkout2.PaymentMethod2>> =
        when (
            val result = getPaymentMethodsUseCase.fetchCheckoutOptions(
                bookingInfo.shoppingCart.cartId,
                bookingInfo.shoppingCart.currency,
                bookingInfo.country
            )
        ) {
            is Result.Success -> {
                // The source returns the last used method, the methods, then the method types; the
                // pair keeps the methods first and the types second.
                val (_, eligable, ineligable) = result.unwrap()
                Pair(eligable, ineligable)
            }
            // On failure a single null entry stands in for the payment methods.
            is Result.Error -> Pair(listOf(null), listOf())
        }

    /**
     * Sets isSelected on each method entry whose id equals the given method's id. Entries of other
     * kinds pass through unchanged.
     */
    private fun markSelected(
        list: List<PaymentMethodUiState>,
        paymentMethod: PaymentMethod?
    ): List<PaymentMethodUiState> =
        list.map { paymentMethodState ->
            if (paymentMethodState is PaymentMethodUiState.PaymentMethodUi) {
                paymentMethodState.copy(
                    isSelected = paymentMethod?.id == paymentMethodState.paymentMethod.id
                )
            } else {
                paymentMethodState
            }
        }

    fun bind(paymentMethod: PaymentMethod?): Job =
        viewModelScope.launch {
            selectedPaymentMethod = paymentMethod
            _uiState.update { it.copy(isLoading = true) }
            // The first element is the methods list and the second is the types list, and they
            // reach the mapper in that order.
            val (ineligible, eligible) = fetchPaymentMethods(bookingInfo)
            val uiPaymentMethods = paymentMethodUiMapper.map(
                ineligible,
                eligible
            )

            // Applies the selection to the newly mapped list and clears loading in the same
            // update, so observers never see the new entries while loading is still set.
            _uiState.update {
                it.copy(
                    selectPaymentMethodUi = markSelected(uiPaymentMethods, paymentMethod),
                    isLoading = false
                )
            }
        }

    /**
     * Changes the selection locally without refetching. A later reload keeps this method selected.
     */
    fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        selectedPaymentMethod = paymentMethod
        _uiState.update {
            it.copy(
                selectPaymentMethodUi = markSelected(it.selectPaymentMethodUi, paymentMethod),
                isLoading = false
            )
        }
    }

    /**
     * Reloads with the last chosen method, or with null if none was set.
     */
    fun fetchPaymentMethodsFor() {
        bind(selectedPaymentMethod)
    }

    /**
     * The argument is copied as is into isAddPaymentMethodEnabled.
     */
    fun setAddButtonVisible(isLoading: Boolean) {
        _uiState.update {
            it.copy(isAddPaymentMethodEnabled = isLoading)
        }
    }
}
