/*
 * Turns each CardBrand case into what a card row shows: an icon id and a label. Both functions are
 * exhaustive `when` expressions without `else`, so a new CardBrand case will not compile until it
 * is mapped in each.
 */
package app.card

import app.payment.BrandLogo
import card.CardBrand
import icons.PaymentIcons

/**
 * UnknownScheme and CartesBancaires take their ids from PaymentIcons. Every other brand takes its
 * id from BrandLogo.
 */
internal fun CardBrand.toCardBrandId() = when (this) {
    CardBrand.Amex -> BrandLogo.AMEX.id
    is CardBrand.DinersClub -> BrandLogo.DCI.id
    CardBrand.Elo -> BrandLogo.ELO.id
    CardBrand.Jcb -> BrandLogo.JCB.id
    CardBrand.Mada -> BrandLogo.MADA.id
    CardBrand.Mastercard -> BrandLogo.MASTERCARD.id
    CardBrand.Visa -> BrandLogo.VISA.id
    is CardBrand.UnionPay -> BrandLogo.UNIONPAY.id
    CardBrand.Discover -> BrandLogo.DISCOVER.id
    CardBrand.UnknownScheme -> PaymentIcons.UNKNOWN
    CardBrand.CartesBancaires -> PaymentIcons.CARTES_BANCAIRES
}

/**
 * The labels are fixed string literals, not localized resources.
 */
internal fun CardBrand.toDisplayName() = when (this) {
    CardBrand.Amex -> "American Express"
    is CardBrand.DinersClub -> "Diners Club"
    CardBrand.Discover -> "Discover"
    CardBrand.Elo -> "Elo"
    CardBrand.Jcb -> "JCB"
    CardBrand.Mada -> "Mada"
    CardBrand.Mastercard -> "Mastercard"
    is CardBrand.UnionPay -> "UnionPay"
    CardBrand.UnknownScheme -> "Unknown"
    CardBrand.Visa -> "Visa"
    CardBrand.CartesBancaires -> "Cartes Bancaires"
}
