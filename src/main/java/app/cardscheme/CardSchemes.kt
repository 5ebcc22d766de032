/*
 * Translates between lowercase scheme names and CardBrand values in both directions. Names must
 * match exactly, so any other spelling or casing gives CardBrand.UnknownScheme. toName returns
 * null only for UnknownScheme, so each named brand round-trips.
 */
package app.cardscheme

import com.calnedor.sdk.api.model.response.POCardIssuerInformation
import card.CardBrand

fun String.toCardScheme(): CardBrand = when (this) {
    "mastercard" -> CardBrand.Mastercard
    "diners club international" -> CardBrand.DinersClub
    "american express" -> CardBrand.Amex
    "elo" -> CardBrand.Elo
    "jcb" -> CardBrand.Jcb
    "mada" -> CardBrand.Mada
    "visa" -> CardBrand.Visa
    "discover" -> CardBrand.Discover
    "carte bancaire" -> CardBrand.CartesBancaires
    "china union pay" -> CardBrand.UnionPay
    else -> CardBrand.UnknownScheme
}

/**
 * The list always starts with f()'s scheme and adds d()'s scheme only when d() is non-null, so it
 * has one or two entries.
 */
fun POCardIssuerInformation.toCardSchemes() = buildList {
    add(f().toCardScheme())
    if (d() != null) {
        add(d()!!.toCardScheme())
    }
}

fun CardBrand.toName(): String? {
    return when (this@toName) {
        CardBrand.Amex -> "american express"
        CardBrand.CartesBancaires -> "carte bancaire"
        CardBrand.DinersClub -> "diners club international"
        CardBrand.Discover -> "discover"
        CardBrand.Elo -> "elo"
        CardBrand.Jcb -> "jcb"
        CardBrand.Mada -> "mada"
        CardBrand.Mastercard -> "mastercard"
        CardBrand.UnionPay -> "china union pay"
        CardBrand.Visa -> "visa"
        CardBrand.UnknownScheme -> null
    }
}
