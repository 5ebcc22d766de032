/*
 * Maps an upper-case card scheme name to a CardBrand; matching is exact and case-sensitive, so any
 * other spelling or case yields UnknownScheme.
 */
package app.checkout.brand

import card.CardBrand

fun String.toCardType(): CardBrand =
    when (this) {
        "CARTES BANCAIRES" -> CardBrand.CartesBancaires
        "DINERS CLUB INTERNATIONAL" -> CardBrand.DinersClub
        "MASTERCARD" -> CardBrand.Mastercard
        "AMERICAN EXPRESS" -> CardBrand.Amex
        "ELO" -> CardBrand.Elo
        "JCB" -> CardBrand.Jcb
        "MADA" -> CardBrand.Mada
        "VISA" -> CardBrand.Visa
        "DISCOVER" -> CardBrand.Discover
        "CHINA UNION PAY" -> CardBrand.UnionPay
        else -> CardBrand.UnknownScheme
    }
