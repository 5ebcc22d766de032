/*
 * Builds the list of logos to show for the payment methods a checkout offers in a country. Entries
 * are visited in order: a Card entry adds the schemes the repository returns for the country, most
 * other types each add their one matching scheme, and Other, Installments and Unknown add nothing.
 * Repeated schemes are then removed, keeping where each one first appeared.
 */
package checkout.payment

import app.payment.tokenization.CardScheme
import checkout2.PaymentMethod2 as PaymentMethodType
import payment.cards.repository.CardPaymentMethodLogosRepository

class CardPaymentMethodLogosResolver(
    private val cardPaymentMethodLogosRepository: CardPaymentMethodLogosRepository,
) {
    suspend fun resolveCardLogos(
        country: String,
        availablePaymentMethods: List<PaymentMethodType>,
    ): List<CardScheme> {
        // The fold keeps input order. For example, [Card, PayPal, Card] yields the repository
        // list, then PAYPAL, then the repository list again, and distinct() reduces it to the
        // repository schemes followed by PAYPAL.
        return availablePaymentMethods.fold(emptyList<CardScheme>()) { schemes, type ->
            when (type) {
                // The repository is queried once for each Card entry, not once per call.
                PaymentMethodType.Card -> schemes + cardPaymentMethodLogosRepository.getCountryPaymentMethods(country)
                PaymentMethodType.Bancontact -> schemes + CardScheme.BANCONTACT
                PaymentMethodType.BonoJoven -> schemes + CardScheme.BONO_JOVEN
                PaymentMethodType.GooglePay -> schemes + CardScheme.GOOGLE_PAY
                PaymentMethodType.PayPal -> schemes + CardScheme.PAYPAL
                PaymentMethodType.MercadoPagoWallet -> schemes + CardScheme.MERCADO_PAGO_WALLET
                PaymentMethodType.Pix -> schemes + CardScheme.PIX
                PaymentMethodType.NaverPay -> schemes + CardScheme.NAVER_PAY
                PaymentMethodType.KakaoPay -> schemes + CardScheme.KAKAO_PAY
                PaymentMethodType.SamsungPay -> schemes + CardScheme.SAMSUNG_PAY
                PaymentMethodType.Kcp -> schemes + CardScheme.KCP
                PaymentMethodType.Klarna -> schemes + CardScheme.KLARNA
                PaymentMethodType.Upi -> schemes + CardScheme.UPI
                PaymentMethodType.PhonepeCheckout -> schemes + CardScheme.PHONEPE_CHECKOUT
                is PaymentMethodType.Other,
                PaymentMethodType.Installments,
                PaymentMethodType.Unknown -> schemes
            }
        }.distinct()
    }
}
