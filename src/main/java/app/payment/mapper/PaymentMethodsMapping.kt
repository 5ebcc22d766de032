package app.payment.mapper

import app.cardscheme.toCardScheme
import com.jalverex.fever.feature.checkout.payment.data.model.CardPaymentMethodDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentMethodDTO
import payu.PayUPaymentMethod

/** The cards saved at PayU; other kinds of saved method are not paid through PayU and are left out. */
fun List<PaymentMethodDTO>.toPaymentMethods(): List<PayUPaymentMethod> =
    filterIsInstance<CardPaymentMethodDTO>().map { card ->
        PayUPaymentMethod.Card(
            token = card.token,
            label = card.paymentMethodInfo.brand.toCardScheme(),
            lastFour = card.paymentMethodInfo.last4,
            displayLabel = card.assets?.displayName,
            issuer = card.assets?.displayDescription,
            country = null,
            expirationDate = null,
            bin = card.paymentMethodInfo.bin,
            encryptedCvv = null,
            isDefault = false,
        )
    }
