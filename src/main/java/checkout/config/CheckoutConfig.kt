package checkout.config

/** The checkout's settings that the payment screen is built with: whether a payment method can be added from it. */
class CheckoutConfig(val isSkipConfirmationEnabled: Boolean = true)
