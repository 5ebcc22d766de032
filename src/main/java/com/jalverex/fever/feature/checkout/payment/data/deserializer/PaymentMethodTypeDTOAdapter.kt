/*
 * Moshi adapter that turns a JSON string into a PaymentMethodType and back. Reading compares the
 * string with each known type's own value. Writing emits the type's value property, which is the
 * same string that reading compares against.
 */
package com.jalverex.fever.feature.checkout.payment.data.deserializer

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import payment.PaymentMethodType

class PaymentMethodTypeDTOAdapter {
    @FromJson
    fun fromJson(value: String): PaymentMethodType {
        // Branches are checked in order and the first match wins. A string that matches no known
        // value, such as a type added on the server later, becomes UnknownPaymentMethodType
        // holding the raw text, so this step does not throw on an unrecognised type.
        return when (value) {
            PaymentMethodType.Card.value -> PaymentMethodType.Card
            PaymentMethodType.PayPal.value -> PaymentMethodType.PayPal
            PaymentMethodType.GooglePay.value -> PaymentMethodType.GooglePay
            PaymentMethodType.Installments.value -> PaymentMethodType.Installments
            PaymentMethodType.BonoJoven.value -> PaymentMethodType.BonoJoven
            PaymentMethodType.Pix.value -> PaymentMethodType.Pix
            PaymentMethodType.Bancontact.value -> PaymentMethodType.Bancontact
            PaymentMethodType.MercadoPagoWallet.value -> PaymentMethodType.MercadoPagoWallet
            PaymentMethodType.Kcp.value -> PaymentMethodType.Kcp
            PaymentMethodType.Klarna.value -> PaymentMethodType.Klarna
            PaymentMethodType.Upi.value -> PaymentMethodType.Upi
            PaymentMethodType.NaverPay.value -> PaymentMethodType.NaverPay
            PaymentMethodType.KakaoPay.value -> PaymentMethodType.KakaoPay
            PaymentMethodType.SamsungPay.value -> PaymentMethodType.SamsungPay
            PaymentMethodType.PhonepeCheckout.value -> PaymentMethodType.PhonepeCheckout
            else -> PaymentMethodType.UnknownPaymentMethodType(value)
        }
    }

    @ToJson
    fun toJson(type: PaymentMethodType): String {
        return type.value
    }
}
