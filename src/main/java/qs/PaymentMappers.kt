/*
 * Converts brand strings, gateway configurations and card DTOs into ProcessOutPaymentMethod domain
 * models. toCardPaymentMethod uses toCardScheme to turn the DTO's raw brand text into a CardBrand.
 * toProcessOutPaymentMethod wraps a gateway configuration the caller already holds in an
 * alternative payment method. All functions are internal and keep no state.
 */
package qs

import com.jalverex.fever.feature.checkout.payment.data.model.CardPaymentMethodDTO
import com.calnedor.sdk.api.model.response.POGatewayConfiguration
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import card.CardBrand

/**
 * Matching ignores case because the input is lowercased first, so "VISA" and "Visa" both give
 * CardBrand.Visa. Multi-word brands must use underscores: "Diners_Club" maps to DinersClub, but
 * "diners club" falls to UnknownScheme, as does any other unrecognized or empty string.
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
 * The receiver configuration is stored unchanged as gatewayConfiguration in whichever model is
 * built.
 */
internal fun POGatewayConfiguration.toProcessOutPaymentMethod(
    paymentMethodType: PaymentMethod2,
    displayName: String?,
    displayDescription: String?
): ProcessOutPaymentMethod.AlternativePaymentMethod? {
    // Only six PaymentMethod2 values produce a model, and any other value returns null, so callers
    // must handle a null result rather than assume every method type is supported.
    return when (paymentMethodType) {
        // Token and invoice are always left null here; only the display name and description come
        // from the caller and may themselves be null.
        PaymentMethod2.Bancontact ->
            ProcessOutPaymentMethod.AlternativePaymentMethod.Bancontact(
                gatewayConfiguration = this,
                apmToken = null,
                invoiceId = null,
                displayName = displayName,
                displayDescription = displayDescription
            )

        PaymentMethod2.MercadoPagoWallet ->
            ProcessOutPaymentMethod.AlternativePaymentMethod.MercadoPagoWallet(
                gatewayConfiguration = this,
                apmToken = null,
                invoiceId = null,
                displayName = displayName,
                displayDescription = displayDescription
            )

        PaymentMethod2.Kcp -> ProcessOutPaymentMethod.AlternativePaymentMethod.KCP(
            gatewayConfiguration = this,
            apmToken = null,
            invoiceId = null,
            displayName = displayName,
            displayDescription = displayDescription
        )

        PaymentMethod2.NaverPay -> ProcessOutPaymentMethod.AlternativePaymentMethod.NaverPay(
            gatewayConfiguration = this,
            apmToken = null,
            invoiceId = null,
            displayName = displayName,
            displayDescription = displayDescription
        )

        PaymentMethod2.KakaoPay -> ProcessOutPaymentMethod.AlternativePaymentMethod.KakaoPay(
            gatewayConfiguration = this,
            apmToken = null,
            invoiceId = null,
            displayName = displayName,
            displayDescription = displayDescription
        )

        PaymentMethod2.SamsungPay -> ProcessOutPaymentMethod.AlternativePaymentMethod.SamsungPay(
            gatewayConfiguration = this,
            apmToken = null,
            invoiceId = null,
            displayName = displayName,
            displayDescription = displayDescription
        )

        else -> null
    }
}

/**
 * Every card built from this DTO is marked as attached and carries no 3DS info. When assets is
 * null, both display name and description end up null.
 */
internal fun CardPaymentMethodDTO.toCardPaymentMethod(): ProcessOutPaymentMethod.Card {
    // The raw brand string goes through toCardScheme, so an unrecognized brand still yields a card
    // with UnknownScheme instead of failing. Actions and userDetails are also left null.
    return ProcessOutPaymentMethod.Card(
        id = paymentMethodInfo.id,
        token = token,
        brand = paymentMethodInfo.brand.toCardScheme(),
        last4 = paymentMethodInfo.last4,
        threeDSInfo = null,
        actions = null,
        userDetails = null,
        displayName = assets?.displayName,
        displayDescription = assets?.displayDescription,
        isAttached = true
    )
}
