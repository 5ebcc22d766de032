/*
 * Converts an optional payment method to a string key: known methods get fixed snake_case names,
 * while Other returns its own id unchanged.
 */
package payment.tracking

import checkout2.PaymentMethod2

fun PaymentMethod2?.toPaymentMethodKey(): String =
  when (this) {
    PaymentMethod2.Bancontact -> "bancontact"
    PaymentMethod2.BonoJoven -> "card_youth_culture_voucher"
    PaymentMethod2.Card -> "card"
    PaymentMethod2.GooglePay -> "google_pay"
    PaymentMethod2.Installments -> "card_installments"
    PaymentMethod2.KakaoPay -> "kakao_pay"
    PaymentMethod2.Kcp -> "kcp"
    PaymentMethod2.Klarna -> "klarna"
    PaymentMethod2.MercadoPagoWallet -> "mercado_pago_wallet"
    PaymentMethod2.NaverPay -> "naver_pay"
    is PaymentMethod2.Other -> id
    PaymentMethod2.PayPal -> "paypal"
    PaymentMethod2.PhonepeCheckout -> "phonepe_checkout"
    PaymentMethod2.Pix -> "pix"
    PaymentMethod2.SamsungPay -> "samsung_pay"
    // Null and Unknown both yield "unknown", so a missing method still produces a key.
    PaymentMethod2.Unknown, null -> "unknown"
    PaymentMethod2.Upi -> "upi"
  }
