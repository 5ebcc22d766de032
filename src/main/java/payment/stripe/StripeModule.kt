/*
 * Adds a Koin factory binding, so each request for PaymentCheckoutUseCase builds a new instance.
 */
package payment.stripe

import checkout.payment2.PaymentCheckoutUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

internal fun Module.register() {
    factoryOf(::PaymentCheckoutUseCase)
}
