/*
 * Builds a domain PaymentGateway from a PaymentGatewayDTO. The gateway id chooses the
 * PaymentGateway subtype. The optional extraData block supplies up to three shared pieces: the
 * ExtraData record, the display assets and the default preferred card schemes. Card brand strings
 * are matched case-insensitively, and unknown ones are dropped instead of causing a failure. The
 * helpers are private, so toPaymentGateway and its list form are the only entry points here.
 */
package app.payment.mapper

import card.CardBrand
import payment.GatewayType
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO.PaymentGatewayDataDTO
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

/**
 * mapNotNull drops unrecognised names, so ["VISA", "foo"] gives [Visa]. A list of only unknown
 * names gives an empty list, not null.
 */
private fun List<String>.toCardBrands() = mapNotNull { it.toCardBrand() }
/**
 * A null logo list stays null instead of becoming empty.
 */
private fun List<PaymentGatewayDataDTO.AssetsDTO.LogoDTO>?.toLogos() = this?.map { PaymentGateway.Assets.Logo(it.cardBrand, it.url, it.type) }


private fun String.toCardBrand(): CardBrand? = when (this.lowercase()) {
    "amex" -> CardBrand.Amex
    "cartes_bancaires" -> CardBrand.CartesBancaires
    "diners_club" -> CardBrand.DinersClub
    "discover" -> CardBrand.Discover
    "elo" -> CardBrand.Elo
    "jcb" -> CardBrand.Jcb
    "mada" -> CardBrand.Mada
    "mastercard" -> CardBrand.Mastercard
    "unionpay" -> CardBrand.UnionPay
    "visa" -> CardBrand.Visa
    else -> null
}

private fun PaymentGatewayDataDTO.AssetsDTO.toAssets(): PaymentGateway.Assets {
    return PaymentGateway.Assets(
        displayName = displayName,
        displayDescription = displayDescription,
        logos = logos?.toLogos(),
        availableBrands = availableCardBrands?.toCardBrands(),
    )
}

private fun PaymentGatewayDataDTO.toExtraData(): PaymentGateway.ExtraData {
    return PaymentGateway.ExtraData(
        gatewayConfigurationId = gatewayConfigurationId,
        actions = actions?.mapNotNull { it.toPaymentAction() }
    )
}

fun PaymentGatewayDTO.toPaymentGateway(): PaymentGateway {
     // When extraData is null, data, assets and availableCardBrands are all null, and every
     // subtype below is built with nulls.
     val data= extraData?.toExtraData()
    val assets = extraData?.assets?.toAssets()
    val availableCardBrands = extraData?.defaultPreferredSchemes?.toCardBrands()

    return when(this.id){
        GatewayType.BRAINTREE -> {
            PaymentGateway.Braintree(
                extraData = data,
               assets = assets
            )
        }
        // Free is built without data, so anything sent in extraData is discarded.
        GatewayType.FREE -> {
            PaymentGateway.Free
        }
        GatewayType.STRIPE -> {
            PaymentGateway.Stripe(
                extraData = data,
                assets = assets,
                defaultPreferredSchemes = availableCardBrands
            )
        }
        GatewayType.PROCESS_OUT -> {
            PaymentGateway.ProcessOut(
                extraData = data,
                assets = assets,
                defaultPreferredSchemes = availableCardBrands
            )
        }

        // PayU, PhonePe and Jalvenex take data and assets by position and get no preferred
        // schemes.
        GatewayType.PAY_U -> PaymentGateway.PayU(data, assets)

        GatewayType.PHONEPE -> PaymentGateway.PhonePe(data, assets)

        GatewayType.JALVENEX -> PaymentGateway.Jalvenex(data, assets)
    }
}

fun List<PaymentGatewayDTO>.toPaymentGateways() = map { it.toPaymentGateway() }
