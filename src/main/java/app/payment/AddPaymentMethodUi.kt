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

    sealed class State {
        data object Loading : State()
        data object Processing : State()
        data object Submitting : State()
    }
}
