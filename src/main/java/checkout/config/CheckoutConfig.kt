package checkout.config

/** The checkout's settings that the payment screen is built with. */
class CheckoutConfig
