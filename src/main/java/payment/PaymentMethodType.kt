package payment

/**
 * A payment method as the payment service writes it in its responses and requests. A value the
 * app does not know keeps the service's string in [UnknownPaymentMethodType].
 */
sealed class PaymentMethodType(val value: String) {
    data object Card : PaymentMethodType("card")
    data object PayPal : PaymentMethodType("paypal")
    data object GooglePay : PaymentMethodType("google_pay")
    data object Installments : PaymentMethodType("card_installments")
    data object BonoJoven : PaymentMethodType("card_youth_culture_voucher")
    data object Pix : PaymentMethodType("pix")
    data object Bancontact : PaymentMethodType("bancontact")
    data object MercadoPagoWallet : PaymentMethodType("mercado_pago_wallet")
    data object Kcp : PaymentMethodType("kcp")
    data object Klarna : PaymentMethodType("klarna")
    data object Upi : PaymentMethodType("upi")
    data object NaverPay : PaymentMethodType("naver_pay")
    data object KakaoPay : PaymentMethodType("kakao_pay")
    data object SamsungPay : PaymentMethodType("samsung_pay")
    data object PhonepeCheckout : PaymentMethodType("phonepe_checkout")
    data class UnknownPaymentMethodType(val id: String) : PaymentMethodType(id)
}
