package app.payment.tokenization

/**
 * Represents the payment method in terms of the payment providers.
 * */
enum class CardScheme {
    /**
     * American Express card payment method.
     * */
    AMEX,
    /**
     * Bancontact payment method.
     * */
    BANCONTACT,
    /**
     * Bono Joven payment method.
     * */
    BONO_JOVEN,
    /**
     * Diners Club International payment method.
     * */
    DCI,
    /**
     * ELO (Brazilian domestic card) payment method.
     * */
    ELO,
    /**
     * Google Pay payment method.
     * */
    GOOGLE_PAY,
    /**
     * Japan Credit Bureau (JCB) payment method.
     * */
    JCB,
    /**
     * Mada payment method.
     * */
    MADA,
    /**
     * Mastercard payment method.
     * */
    MASTERCARD,
    /**
     * Mercado Pago wallet payment method.
     * */
    MERCADO_PAGO_WALLET,
    /**
     * PayPal payment method.
     * */
    PAYPAL,
    /**
     * PIX payment method.
     * */
    PIX,
    /**
     * Visa card payment method.
     * */
    VISA,
    /**
     * Naver Pay payment method.
     * */
    NAVER_PAY,
    /**
     * Kakao Pay payment method.
     * */
    KAKAO_PAY,
    /**
     * Samsung Pay payment method.
     * */
    SAMSUNG_PAY,
    /**
     * Klarna payment method.
     * */
    KLARNA,
    /**
     * Unified Payments Interface (UPI) payment method.
     * */
    UPI,
    /**
     * PhonePe Checkout payment method.
     * */
    PHONEPE_CHECKOUT,
    /**
     * KCP payment method.
     * */
    KCP,
}
