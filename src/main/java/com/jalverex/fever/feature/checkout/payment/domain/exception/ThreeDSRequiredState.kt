/*
 * Carries a payment method and an optional captcha token, null by default, both as a controlled
 * exception and as a checkout payment state.
 */
package com.jalverex.fever.feature.checkout.payment.domain.exception

import purchase.PurchaseState as CheckoutPaymentState
import app.payment.tokenization.PaymentMethod as PaymentMethodData
import com.jalverex.network.exceptions.ControlledException

data class ThreeDSRequiredState(
    val paymentMethod: PaymentMethodData,
    val captchaToken: String? = null
) : ControlledException(Throwable("")), CheckoutPaymentState
