package qs

import com.jalverex.fever.feature.checkout.payment.data.model.CardPaymentMethodDTO
import com.calnedor.sdk.api.model.response.POGatewayConfiguration
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import card.CardBrand

/**
 * Matching is case-insensitive, so "VISA" and "Visa" both map to Visa. Any scheme string not
 * listed, including an empty one, falls back to UnknownScheme instead of failing.
 */
internal fun String.toCardScheme(): CardBrand {
    return when (lowercase()) {
        "visa" -> CardBrand.Visa
        "amex" -> CardBrand.Amex
        "mastercard" -> CardBrand.Mastercard
        "cartes_bancaires" -> CardBrand.CartesBancaires
        "unionpay" -> CardBrand.UnionPay
        "jcb" -> CardBrand.Jcb
        "elo" -> CardBrand.Elo
        "mada" -> CardBrand.Mada
        "discover" -> CardBrand.Discover
        "diners_club" -> CardBrand.DinersClub
        else -> CardBrand.UnknownScheme
    }
}

/**
 * Wraps this gateway configuration in the alternative payment method matching the given type. Only
 * the six listed types are supported; any other type returns null, so callers must handle a
 * missing method.
 */
internal fun POGatewayConfiguration.toProcessOutPaymentMethod(
    paymentMethodType: PaymentMethod2,
    displayName: String?,
    displayDescription: String?
): ProcessOutPaymentMethod.AlternativePaymentMethod? {
    return when (paymentMethodType) {
        // Logo and html are always left null here; only the title and body come from the caller
        // and may themselves be null.
        PaymentMethod2.Bancontact ->
            ProcessOutPaymentMethod.AlternativePaymentMethod.Bancontact(
                gatewayConfiguration = this,
                logo = null,
                html = null,
                title = displayName,
                body = displayDescription
            )

        PaymentMethod2.MercadoPagoWallet ->
            ProcessOutPaymentMethod.AlternativePaymentMethod.MercadoPagoWallet(
                gatewayConfiguration = this,
                logo = null,
                html = null,
                title = displayName,
                body = displayDescription
            )

        PaymentMethod2.Kcp -> ProcessOutPaymentMethod.AlternativePaymentMethod.KCP(
            gatewayConfiguration = this,
            logo = null,
            html = null,
            title = displayName,
            body = displayDescription
        )

        PaymentMethod2.NaverPay -> ProcessOutPaymentMethod.AlternativePaymentMethod.NaverPay(
            gatewayConfiguration = this,
            logo = null,
            html = null,
            title = displayName,
            body = displayDescription
        )

        PaymentMethod2.KakaoPay -> ProcessOutPaymentMethod.AlternativePaymentMethod.KakaoPay(
            gatewayConfiguration = this,
            logo = null,
            html = null,
            title = displayName,
            body = displayDescription
        )

        PaymentMethod2.SamsungPay -> ProcessOutPaymentMethod.AlternativePaymentMethod.SamsungPay(
            gatewayConfiguration = this,
            logo = null,
            html = null,
            title = displayName,
            body = displayDescription
        )

        else -> null
    }
}

/**
 * Every card built from this DTO is marked as saved, and no expiration date is set. When assets is
 * null, both title and body end up null.
 */
internal fun CardPaymentMethodDTO.toCardPaymentMethod(): ProcessOutPaymentMethod.CardPaymentMethod {
    return ProcessOutPaymentMethod.CardPaymentMethod(
        id = paymentMethodInfo.id,
        token = token,
        cardScheme = paymentMethodInfo.scheme.toCardScheme(),
        last4Digits = paymentMethodInfo.last4Digits,
        expirationDate = null,
        logoPath = null,
        html = null,
        title = assets?.displayName,
        body = assets?.displayDescription,
        isSavedPaymentMethod = true
    )
}
