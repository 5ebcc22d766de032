/*
 * Declares a payment-service extension whose suspending loadConfig may return no ScannedCard.
 */
package app.checkout

import service.ScopedPaymentService
import cardscanner.model.ScannedCard

internal interface ConfigSource: ScopedPaymentService {
    suspend fun loadConfig(): ScannedCard?
}
