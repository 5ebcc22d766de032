/*
 * Carries a Google Pay payment method and its request as a checkout state; it extends
 * ControlledException with no cause, and callers read both values through the two getters.
 */
package com.jalverex.fever.feature.checkout.google.domain.model

import checkout.CheckoutState
import com.jalverex.network.exceptions.ControlledException
import googlepay.GooglePayRequest
import app.payment.tokenization.PaymentMethod

/**
 * State holding the Google Pay [paymentMethod] and its [paymentDataRequest].
 * */
class GooglePayPaymentDataRequiredState(
    private val paymentMethod: PaymentMethod.GooglePay,
    private val paymentDataRequest: GooglePayRequest,
) : ControlledException(null), CheckoutState {
    fun getPaymentDataRequest() = paymentDataRequest

    fun getPaymentMethod() = paymentMethod
}
