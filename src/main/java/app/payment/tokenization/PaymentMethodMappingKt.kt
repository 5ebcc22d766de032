/*
 * Classifies a possibly null PaymentMethod by its runtime subtype, once into the gateway that
 * processes it and once into the checkout payment type. Both functions are single when
 * expressions, so the first matching branch wins, and they do not depend on each other. A null
 * method is a valid input: it maps to the free gateway or to the Unknown type. Any implementation
 * not matched by a branch throws IllegalArgumentException.
 */
package app.payment.tokenization

import payu.PayUPaymentMethod
import app.payments.selection.PaymentSelection
import braintree.BraintreePaymentMethod
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import payment.GatewayType
import payment2.JalvenexPaymentMethod
import checkout2.PaymentMethod2 as PaymentType
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PhonePePaymentMethod

/**
 * Extension function to map a PaymentMethod to its corresponding GatewayType.
 *
 * @receiver The PaymentMethod to be mapped.
 * @return The GatewayType associated with the given PaymentMethod.
 * @throws IllegalArgumentException if the PaymentMethod is of an unknown type.
 */
fun PaymentMethod?.toPaymentProvider(): GatewayType {
    // Gateway matching checks only the top-level class, so every subtype of, say, PaymentSelection
    // resolves to STRIPE.
    return when (this) {
        is BraintreePaymentMethod -> GatewayType.BRAINTREE
        is PaymentSelection -> GatewayType.STRIPE
        is ProcessOutPaymentMethod -> GatewayType.PROCESS_OUT
        is PayUPaymentMethod -> GatewayType.PAY_U
        is PhonePePaymentMethod -> GatewayType.PHONEPE
        is JalvenexPaymentMethod -> GatewayType.JALVENEX
        // A null receiver, meaning no payment method, resolves to FREE rather than throwing.
        null -> GatewayType.FREE
        else -> throw IllegalArgumentException("Unknown payment method type")
    }
}

/**
 * Maps a PaymentMethod to its PaymentType.
 *
 * @throws IllegalArgumentException if the PaymentMethod is of an unknown type.
 */
fun PaymentMethod?.toPaymentType(): PaymentType {
    // Matching here is by concrete subtype, so a sibling subtype such as a non-PayPal
    // BraintreePaymentMethod falls through to the throwing branch. A CardInstallment becomes
    // Installments only when an installment is selected; otherwise it counts as a plain Card.
    return when (this) {
        is BraintreePaymentMethod.PayPal -> PaymentType.PayPal
        is PaymentSelection.Card -> PaymentType.Card
        is PayUPaymentMethod.Card -> PaymentType.Card
        is ProcessOutPaymentMethod.Card -> PaymentType.Card
        is JalvenexPaymentMethod.Card -> PaymentType.Card
        is PaymentSelection.GooglePay -> PaymentType.GooglePay
        is ProcessOutPaymentMethod.CardInstallment if this.selectedInstallment != null -> PaymentType.Installments
        is ProcessOutPaymentMethod.CardInstallment if this.selectedInstallment == null -> PaymentType.Card
        is PaymentSelection.Pix -> PaymentType.Pix
        is PaymentSelection.StripePaymentElement -> PaymentType.Other(id = this.id)
        is ProcessOutPaymentMethod.AlternativePaymentMethod.Bancontact -> PaymentType.Bancontact
        is ProcessOutPaymentMethod.AlternativePaymentMethod.MercadoPagoWallet -> PaymentType.MercadoPagoWallet
        is ProcessOutPaymentMethod.AlternativePaymentMethod.KCP -> PaymentType.Kcp
        is ProcessOutPaymentMethod.AlternativePaymentMethod.NaverPay -> PaymentType.NaverPay
        is ProcessOutPaymentMethod.AlternativePaymentMethod.KakaoPay -> PaymentType.KakaoPay
        is ProcessOutPaymentMethod.AlternativePaymentMethod.SamsungPay -> PaymentType.SamsungPay
        is PaymentSelection.Klarna -> PaymentType.Klarna
        is PayUPaymentMethod.Upi -> PaymentType.Upi
        is PhonePePaymentMethod.CardPaymentOption -> PaymentType.PhonepeCheckout
        // A null receiver gives Unknown.
        null -> PaymentType.Unknown
        else -> throw IllegalArgumentException("Unknown payment method type")
    }
}
