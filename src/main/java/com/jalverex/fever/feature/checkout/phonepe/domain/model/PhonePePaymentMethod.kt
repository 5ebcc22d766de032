package com.jalverex.fever.feature.checkout.phonepe.domain.model

import app.payment.tokenization.PaymentMethod
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction

/** The methods paid through PhonePe's checkout, where the user picks UPI or a card on PhonePe's page. */
sealed class PhonePePaymentMethod : PaymentMethod {

    data class CardPaymentOption(
        val name: String?,
        val desc: String?,
        val actions: List<PaymentAction>?,
        val userDetails: PaymentMethod.UserDetails?,
    ) : PhonePePaymentMethod() {
        override val id: String get() = PaymentMethod2.PhonepeCheckout.id
        override val type: String? get() = desc
        override val displayName: String? get() = name
    }
}
