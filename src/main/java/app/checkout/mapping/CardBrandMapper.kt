/*
 * Converts card brands both ways between the tokenization CardBrandSpec and the CardBrand model.
 * Each constant maps to one partner, and toBrand undoes toBrandModel for each one. Both `when`
 * expressions have no else branch, so a brand added to either type stops compilation until both
 * functions handle it.
 */
@file:JvmName("CardBrandMapper")

package app.checkout.mapping

import card.CardBrand
import app.payment.tokenization.CardBrandSpec

/**
 * Converts a [CardBrandSpec] to its [CardBrand] model.
 */
fun CardBrandSpec.toBrandModel(): CardBrand = when (this) {
    CardBrandSpec.Visa -> CardBrand.Visa
    // The names differ only in case: MasterCard in the spec and Mastercard in the model.
    CardBrandSpec.MasterCard -> CardBrand.Mastercard
    CardBrandSpec.Amex -> CardBrand.Amex
    CardBrandSpec.CartesBancaires -> CardBrand.CartesBancaires
    CardBrandSpec.Elo -> CardBrand.Elo
    CardBrandSpec.DinersClub -> CardBrand.DinersClub
    CardBrandSpec.Jcb -> CardBrand.Jcb
    CardBrandSpec.Discover -> CardBrand.Discover
    CardBrandSpec.UnionPay -> CardBrand.UnionPay
    CardBrandSpec.Mada -> CardBrand.Mada
    // Unknown becomes UnknownScheme, and toBrand maps it back to Unknown.
    CardBrandSpec.Unknown -> CardBrand.UnknownScheme
}

/**
 * Converts a [CardBrand] model back to its [CardBrandSpec].
 */
fun CardBrand.toBrand(): CardBrandSpec = when (this) {
    CardBrand.Visa -> CardBrandSpec.Visa
    CardBrand.Mastercard -> CardBrandSpec.MasterCard
    CardBrand.Amex -> CardBrandSpec.Amex
    CardBrand.CartesBancaires -> CardBrandSpec.CartesBancaires
    CardBrand.Elo -> CardBrandSpec.Elo
    CardBrand.DinersClub -> CardBrandSpec.DinersClub
    CardBrand.Jcb -> CardBrandSpec.Jcb
    CardBrand.Discover -> CardBrandSpec.Discover
    CardBrand.UnionPay -> CardBrandSpec.UnionPay
    CardBrand.Mada -> CardBrandSpec.Mada
    CardBrand.UnknownScheme -> CardBrandSpec.Unknown
}
