package com.jalverex.fever.payment.ui

import app.payment.tokenization.PaymentMethod

/**
 * Ignores the payment method.
 */
internal class AwaitJobLambda(private val repository: PaymentViewModel) :
    suspend (PaymentMethod) -> Unit {
    // Suspends until the repository's pending job has completed
    override suspend fun invoke(paymentMethod: PaymentMethod) {
        repository.startPaymentPolling().join()
    }
}
