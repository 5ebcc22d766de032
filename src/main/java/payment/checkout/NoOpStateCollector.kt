/*
 * Suspending state handler whose invoke ignores every PaymentState it receives.
 */
package payment.checkout

import payments.PaymentState

internal class NoOpStateCollector : suspend (PaymentState) -> Unit {
    override suspend operator fun invoke(state: PaymentState) {
        // no-op
    }
}
