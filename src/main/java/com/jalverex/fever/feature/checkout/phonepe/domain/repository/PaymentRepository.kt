/*
 * Declares the one call the PhonePe checkout flow makes to its gateway.
 */
package com.jalverex.fever.feature.checkout.phonepe.domain.repository

import app.network.result.Result
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PaymentResult
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PhonePePaymentMethod

/** The PhonePe gateway: the payment token of a cart. */
interface PaymentRepository {
    /**
     * The captcha token may be null, and the result carries the payment page URL.
     */
    suspend fun createPaymentToken(
        paymentMethod: PhonePePaymentMethod.CardPaymentOption,
        cartId: String,
        captchaToken: String?,
    ): Result<PaymentResult>
}
