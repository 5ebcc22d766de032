package app.payment

/**
 * One way to add a payment method on the add-payment-method screen (PayPal, the app's card form, a
 * web card form, or the card gateway's own form behind a button), with the state its row shows.
 */
sealed class AddPaymentMethodUi {
    abstract val state: State

    data class PayPalUi(override val state: State) : AddPaymentMethodUi()

    data class CardUi(
        val logos: List<BrandLogo>,
        val isBonoJovenSupported: Boolean,
        val isCardScannerEnabled: Boolean,
        override val state: State,
    ) : AddPaymentMethodUi()

    data class AlmeVoUi(val url: String, override val state: State) : AddPaymentMethodUi()

    data class ButtonUi(override val state: State) : AddPaymentMethodUi()

    /** The same option with its row in [state] (the add-payment-method view model marks the one being added). */
    fun withState(state: State): AddPaymentMethodUi = when (this) {
        is PayPalUi -> copy(state = state)
        is CardUi -> copy(state = state)
        is AlmeVoUi -> copy(state = state)
        is ButtonUi -> copy(state = state)
    }

    sealed class State {
        data object Loading : State()
        data object Processing : State()
        data object Submitting : State()
    }
}
