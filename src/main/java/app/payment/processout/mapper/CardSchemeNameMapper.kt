package app.payment.processout.mapper

import card.CardBrand
import com.calnedor.sdk.api.model.response.POCardIssuerInformation

/**
 * The scheme name a card brand goes by at the gateways (as app/payment/mapper/PaymentGatewayMapper
 * reads them); an unknown scheme has none.
 */
fun CardBrand.toSchemeName(): String? = when (this) {
    CardBrand.Amex -> "amex"
    CardBrand.CartesBancaires -> "cartes_bancaires"
    CardBrand.DinersClub -> "diners_club"
    CardBrand.Discover -> "discover"
    CardBrand.Elo -> "elo"
    CardBrand.Jcb -> "jcb"
    CardBrand.Mada -> "mada"
    CardBrand.Mastercard -> "mastercard"
    CardBrand.UnionPay -> "unionpay"
    CardBrand.Visa -> "visa"
    CardBrand.UnknownScheme -> null
}

/**
 * The brands of a card the gateway looked up: its scheme, then its co-scheme; names with no brand
 * are dropped, and a card with neither is of an unknown scheme.
 */
fun POCardIssuerInformation.toCardBrands(): List<CardBrand> =
    listOfNotNull(scheme, coScheme)
        .mapNotNull { name -> KNOWN_BRANDS.firstOrNull { it.toSchemeName() == name.lowercase() } }
        .ifEmpty { listOf(CardBrand.UnknownScheme) }

private val KNOWN_BRANDS = listOf(
    CardBrand.Visa, CardBrand.Mastercard, CardBrand.Amex, CardBrand.CartesBancaires, CardBrand.UnionPay,
    CardBrand.Jcb, CardBrand.Elo, CardBrand.Mada, CardBrand.Discover, CardBrand.DinersClub,
)
