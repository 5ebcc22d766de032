/*
 * Models the payment method list as one of four states: Loading, Success or Partial with items, or
 * Total with no items.
 */
package app.checkout.methods

internal sealed interface PaymentMethodsState {
    data object Loading : PaymentMethodsState

    data class Success(
        val items: List<PaymentSelectorItem>,
    ) : PaymentMethodsState

    sealed interface ResolvedState : PaymentMethodsState {
        data class Partial(
            val items: List<PaymentSelectorItem>,
        ) : ResolvedState

        data object Total : ResolvedState
    }
}
