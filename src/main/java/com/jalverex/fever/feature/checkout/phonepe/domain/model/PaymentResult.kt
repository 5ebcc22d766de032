package com.jalverex.fever.feature.checkout.phonepe.domain.model

/** A PhonePe payment token of a cart: the PhonePe page where the user pays it. */
data class PaymentResult(
    val redirectUrl: String,
)
