/*
 * Translates PaymentBrandDto constants into CardScheme values one-to-one, either one at a time or
 * across a whole list.
 */
package app.payment.mapper

import payments.PaymentBrandDto
import app.payment.tokenization.CardScheme

/**
 * map keeps order, length and duplicates; an empty list gives an empty list.
 */
internal fun List<PaymentBrandDto>.toPaymentBrands() = map { it.toPaymentBrand() }

internal fun PaymentBrandDto.toPaymentBrand() = when (this) {
    PaymentBrandDto.AMEX -> CardScheme.AMEX
    PaymentBrandDto.BANCONTACT -> CardScheme.BANCONTACT
    PaymentBrandDto.BONO_JOVEN -> CardScheme.BONO_JOVEN
    PaymentBrandDto.DCI -> CardScheme.DCI
    PaymentBrandDto.ELO -> CardScheme.ELO
    PaymentBrandDto.GOOGLE_PAY -> CardScheme.GOOGLE_PAY
    PaymentBrandDto.JCB -> CardScheme.JCB
    PaymentBrandDto.MADA -> CardScheme.MADA
    PaymentBrandDto.MASTERCARD -> CardScheme.MASTERCARD
    PaymentBrandDto.MERCADO_PAGO_WALLET -> CardScheme.MERCADO_PAGO_WALLET
    PaymentBrandDto.PAYPAL -> CardScheme.PAYPAL
    PaymentBrandDto.PIX -> CardScheme.PIX
    PaymentBrandDto.VISA -> CardScheme.VISA
}
