/*
 * Converts payment method identifiers both ways between PaymentMethod2 and PaymentMethodType, and
 * rebuilds a LastPaymentMethod from its DTO using this mapping together with the gateway mapping.
 * Other and UnknownPaymentMethodType carry their id across, so an unrecognised method keeps its id
 * on the way through. Only the PaymentMethod2-to-PaymentMethodType direction can throw, because
 * PaymentMethod2.Unknown has no counterpart.
 */
package app.payment.mapper

import android.nfc.FormatException
import payment.PaymentMethodType
import app.payment.tokenization.AvailablePaymentMethodsInfo.LastPaymentMethod
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.data.model.LastPaymentMethodDTO

fun PaymentMethod2.toPaymentMethodTypeDto(): PaymentMethodType {
    return when (this) {
        PaymentMethod2.PayPal -> PaymentMethodType.PayPal
        PaymentMethod2.Card -> PaymentMethodType.Card
        PaymentMethod2.GooglePay -> PaymentMethodType.GooglePay
        PaymentMethod2.Installments -> PaymentMethodType.Installments
        PaymentMethod2.BonoJoven -> PaymentMethodType.BonoJoven
        PaymentMethod2.Pix -> PaymentMethodType.Pix
        PaymentMethod2.Bancontact -> PaymentMethodType.Bancontact
        PaymentMethod2.MercadoPagoWallet -> PaymentMethodType.MercadoPagoWallet
        PaymentMethod2.Kcp -> PaymentMethodType.Kcp
        PaymentMethod2.Klarna -> PaymentMethodType.Klarna
        PaymentMethod2.Upi -> PaymentMethodType.Upi
        PaymentMethod2.NaverPay -> PaymentMethodType.NaverPay
        PaymentMethod2.KakaoPay -> PaymentMethodType.KakaoPay
        PaymentMethod2.SamsungPay -> PaymentMethodType.SamsungPay
        is PaymentMethod2.Other -> PaymentMethodType.UnknownPaymentMethodType(id)
        PaymentMethod2.PhonepeCheckout -> PaymentMethodType.PhonepeCheckout
        // Callers must keep Unknown out or catch this FormatException, which is the android.nfc
        // type imported above.
        PaymentMethod2.Unknown -> throw FormatException("Unknown payment method cannot be transformed into a DTO value")
    }
}

/**
 * No branch here yields Unknown or throws.
 */
fun PaymentMethodType.toPaymentMethodType(): PaymentMethod2 {
    return when (this) {
        PaymentMethodType.PayPal -> PaymentMethod2.PayPal
        PaymentMethodType.Card -> PaymentMethod2.Card
        PaymentMethodType.GooglePay -> PaymentMethod2.GooglePay
        PaymentMethodType.Installments -> PaymentMethod2.Installments
        PaymentMethodType.BonoJoven -> PaymentMethod2.BonoJoven
        PaymentMethodType.Pix -> PaymentMethod2.Pix
        PaymentMethodType.Bancontact -> PaymentMethod2.Bancontact
        PaymentMethodType.MercadoPagoWallet -> PaymentMethod2.MercadoPagoWallet
        PaymentMethodType.Kcp -> PaymentMethod2.Kcp
        PaymentMethodType.Klarna -> PaymentMethod2.Klarna
        PaymentMethodType.Upi -> PaymentMethod2.Upi
        PaymentMethodType.NaverPay -> PaymentMethod2.NaverPay
        PaymentMethodType.KakaoPay -> PaymentMethod2.KakaoPay
        PaymentMethodType.SamsungPay -> PaymentMethod2.SamsungPay
        is PaymentMethodType.UnknownPaymentMethodType -> PaymentMethod2.Other(id)
        PaymentMethodType.PhonepeCheckout -> PaymentMethod2.PhonepeCheckout

    }
}

fun LastPaymentMethodDTO.toLastPaymentMethod(): LastPaymentMethod {
    // This local shadows the DTO's type property, so below it type is the converted
    // PaymentMethod2.
    val type = type.toPaymentMethodType()
    // A missing id is synthesised from the method id and the raw gateway's name, so if type.id
    // were "card" and the gateway were STRIPE, the id would be "card-STRIPE".
    return LastPaymentMethod(
        type = type,
        paymentGateway = paymentGateway.toPaymentGatewayType(),
        id = id ?: ("${type.id}-${paymentGateway.name}")
    )
}
