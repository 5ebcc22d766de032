package checkout2

import java.io.Serializable

/**
 * The kinds of payment method that checkout offers, each known by the id the payment service
 * gives it. A kind the app does not know keeps the service's id in [Other].
 */
sealed class PaymentMethod2(open val id: String) : Serializable {
    data object Card : PaymentMethod2("card")
    data object PayPal : PaymentMethod2("paypal")
    data object GooglePay : PaymentMethod2("google_pay")
    data object Installments : PaymentMethod2("card_installments")
    data object BonoJoven : PaymentMethod2("card_youth_culture_voucher")
    data object Pix : PaymentMethod2("pix")
    data object Bancontact : PaymentMethod2("bancontact")
    data object MercadoPagoWallet : PaymentMethod2("mercado_pago_wallet")
    data object Kcp : PaymentMethod2("kcp")
    data object Klarna : PaymentMethod2("klarna")
    data object Upi : PaymentMethod2("upi")
    data object NaverPay : PaymentMethod2("naver_pay")
    data object KakaoPay : PaymentMethod2("kakao_pay")
    data object SamsungPay : PaymentMethod2("samsung_pay")
    data object PhonepeCheckout : PaymentMethod2("phonepe_checkout")
    data object Unknown : PaymentMethod2("unknown")
    data class Other(override val id: String) : PaymentMethod2(id)
}
