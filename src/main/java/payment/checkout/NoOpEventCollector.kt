package payment.checkout

import app.payment.model.PaymentEvent

/**
 * Accepts any event and discards it; nothing is recorded.
 */
internal class NoOpEventCollector : suspend (PaymentEvent) -> Unit {
    override suspend operator fun invoke(event: PaymentEvent) {
        // no-op
    }
}
