/*
 * Converts ClientTokenParams both ways between the app.payment form and the
 * app.payment.tokenization form. cartId and currency are copied as they are. The payment method
 * type goes through a private one-to-one mapping between the app.payment and checkout2
 * PaymentMethod2 hierarchies. The two mappings are inverses, so a variant added to either
 * hierarchy needs a branch in both.
 */
package app.payment.mapping

import app.payment.ClientTokenParams
import app.payment.PaymentMethod2

/**
 * Only the payment method type needs translating; cartId and currency keep their values.
 */
internal fun ClientTokenParams.toPrice() = app.payment.tokenization.ClientTokenParams(
    cartId = this.cartId,
    currency = this.currency,
    paymentMethodType = this.paymentMethodType.toPriceTypeModel()
)

/**
 * Each variant maps to the checkout2 variant of the same name, except that Paypal is spelled
 * PayPal there. Other is the only case with data, and it keeps its id. With no else branch, a new
 * subtype fails to compile until it is added here.
 */
@Suppress("CyclomaticComplexMethod")
private fun PaymentMethod2.toPriceTypeModel(): checkout2.PaymentMethod2 =
    when (this) {
        is PaymentMethod2.Bancontact -> checkout2.PaymentMethod2.Bancontact
        is PaymentMethod2.BonoJoven -> checkout2.PaymentMethod2.BonoJoven
        is PaymentMethod2.Card -> checkout2.PaymentMethod2.Card
        is PaymentMethod2.GooglePay -> checkout2.PaymentMethod2.GooglePay
        is PaymentMethod2.Installments -> checkout2.PaymentMethod2.Installments
        is PaymentMethod2.KakaoPay -> checkout2.PaymentMethod2.KakaoPay
        is PaymentMethod2.Kcp -> checkout2.PaymentMethod2.Kcp
        is PaymentMethod2.Klarna -> checkout2.PaymentMethod2.Klarna
        is PaymentMethod2.MercadoPagoWallet -> checkout2.PaymentMethod2.MercadoPagoWallet
        is PaymentMethod2.NaverPay -> checkout2.PaymentMethod2.NaverPay
        is PaymentMethod2.Other -> checkout2.PaymentMethod2.Other(id = this.id)
        is PaymentMethod2.Paypal -> checkout2.PaymentMethod2.PayPal
        is PaymentMethod2.PhonepeCheckout -> checkout2.PaymentMethod2.PhonepeCheckout
        is PaymentMethod2.Pix -> checkout2.PaymentMethod2.Pix
        is PaymentMethod2.SamsungPay -> checkout2.PaymentMethod2.SamsungPay
        is PaymentMethod2.Unknown -> checkout2.PaymentMethod2.Unknown
        is PaymentMethod2.Upi -> checkout2.PaymentMethod2.Upi
    }

/**
 * Reverses toPrice and produces the app.payment ClientTokenParams.
 */
internal fun app.payment.tokenization.ClientTokenParams.toPriceDto() = ClientTokenParams(
    cartId = this.cartId,
    currency = this.currency,
    paymentMethodType = this.paymentMethodType.toPriceTypeDto()
)

/**
 * Inverse of toPriceTypeModel: for example, PayPal becomes Paypal, and Other with id x comes back
 * as Other with the same id x.
 */
@Suppress("CyclomaticComplexMethod")
private fun checkout2.PaymentMethod2.toPriceTypeDto(): PaymentMethod2 =
    when (this) {
        is checkout2.PaymentMethod2.Bancontact -> PaymentMethod2.Bancontact
        is checkout2.PaymentMethod2.BonoJoven -> PaymentMethod2.BonoJoven
        is checkout2.PaymentMethod2.Card -> PaymentMethod2.Card
        is checkout2.PaymentMethod2.GooglePay -> PaymentMethod2.GooglePay
        is checkout2.PaymentMethod2.Installments -> PaymentMethod2.Installments
        is checkout2.PaymentMethod2.KakaoPay -> PaymentMethod2.KakaoPay
        is checkout2.PaymentMethod2.Kcp -> PaymentMethod2.Kcp
        is checkout2.PaymentMethod2.Klarna -> PaymentMethod2.Klarna
        is checkout2.PaymentMethod2.MercadoPagoWallet -> PaymentMethod2.MercadoPagoWallet
        is checkout2.PaymentMethod2.NaverPay -> PaymentMethod2.NaverPay
        is checkout2.PaymentMethod2.Other -> PaymentMethod2.Other(id = this.id)
        is checkout2.PaymentMethod2.PayPal -> PaymentMethod2.Paypal
        is checkout2.PaymentMethod2.PhonepeCheckout -> PaymentMethod2.PhonepeCheckout
        is checkout2.PaymentMethod2.Pix -> PaymentMethod2.Pix
        is checkout2.PaymentMethod2.SamsungPay -> PaymentMethod2.SamsungPay
        is checkout2.PaymentMethod2.Unknown -> PaymentMethod2.Unknown
        is checkout2.PaymentMethod2.Upi -> PaymentMethod2.Upi
    }
