/*
 * Suspending event handler whose invoke ignores every PaymentEvent it receives.
 */
package payment.checkout

import payments.PaymentEvent

internal class NoOpEventCollector : suspend (PaymentEvent) -> Unit {
    override suspend operator fun invoke(event: PaymentEvent) {
        // no-op
    }
}
