/*
 * Translates each tokenization CardScheme into the BrandLogo of the same name, either one value at
 * a time or across a whole list.
 */
package app.payment

import app.payment.tokenization.CardScheme

/**
 * This is an exhaustive when with no else branch, so adding a CardScheme value without a matching
 * line here stops compilation.
 */
fun CardScheme.toCardBrand(): BrandLogo = when (this) {
    CardScheme.VISA -> BrandLogo.VISA
    CardScheme.MASTERCARD -> BrandLogo.MASTERCARD
    CardScheme.AMEX -> BrandLogo.AMEX
    CardScheme.JCB -> BrandLogo.JCB
    CardScheme.ELO -> BrandLogo.ELO
    CardScheme.DCI -> BrandLogo.DCI
    CardScheme.BONO_JOVEN -> BrandLogo.BONO_JOVEN
    CardScheme.PAYPAL -> BrandLogo.PAYPAL
    CardScheme.BANCONTACT -> BrandLogo.BANCONTACT
    CardScheme.GOOGLE_PAY -> BrandLogo.GOOGLE_PAY
    CardScheme.PIX -> BrandLogo.PIX
    CardScheme.MERCADO_PAGO_WALLET -> BrandLogo.MERCADO_PAGO_WALLET
    CardScheme.NAVER_PAY -> BrandLogo.NAVER_PAY
    CardScheme.KAKAO_PAY -> BrandLogo.KAKAO_PAY
    CardScheme.SAMSUNG_PAY -> BrandLogo.SAMSUNG_PAY
    CardScheme.MADA -> BrandLogo.MADA
    CardScheme.KLARNA -> BrandLogo.KLARNA
    CardScheme.UPI -> BrandLogo.UPI
    CardScheme.PHONEPE_CHECKOUT -> BrandLogo.PHONEPE_CHECKOUT
    CardScheme.KCP -> BrandLogo.KCP
}

/**
 * Keeps order, size and duplicates: [VISA, PIX, VISA] maps to [VISA, PIX, VISA], and an empty list
 * gives an empty list.
 */
fun List<CardScheme>.toCardBrands(): List<BrandLogo> = map { it.toCardBrand() }
