package app.payment.tokenization

/**
 * Represents the category of payment gateway.
 * */
enum class GatewayKind {
    /**
     * The Stripe payment gateway.
     * */
    STRIPE,
    /**
     * The Braintree payment gateway.
     * */
    BRAINTREE,
    /**
     * The ProcessOut payment gateway.
     * */
    PROCESSOUT,
    /**
     * The PayU payment gateway.
     * */
    PAYU,
    /**
     * The PhonePe payment gateway.
     * */
    PHONEPE,
    /**
     * The Jalvenex payment gateway.
     * */
    JALVENEX,
    /**
     * A free or no-cost gateway.
     * */
    FREE
}
