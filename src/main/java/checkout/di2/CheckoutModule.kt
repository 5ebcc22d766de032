/*
 * Koin wiring for Google Pay checkout: a single PaymentsClient, built from the container's Android
 * Context, feeds one shared PaymentRequestBuilderCache, which each new GooglePayStripeUseCase then
 * receives. Singletons are created once per container, while factories build a fresh instance on
 * every lookup.
 */
@file:JvmName("CheckoutModule")

package checkout.di2

import android.content.Context
import app.checkout.ConfigSource
import cardscan.CardScanService
import checkout.CheckoutPaymentFlow
import checkout.CheckoutService
import checkout.GooglePayStripeUseCase
import checkoutdata.CheckoutDataSource
import com.jalverex.fever.feature.checkout.google.ui.GooglePayResolver
import com.jalverex.fever.feature.checkout.google.ui.GooglePayViewModel
import googlepay.CardScanner
import googlepay.PaymentRequestBuilderCache
import googlepay2.PaymentsClientFactory
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import payments.PaymentsClient
import paymentservice.ScopedPaymentService

// Registers the Google Pay checkout dependencies on this module.
fun Module.declareModules() {
    factory { GooglePayResolver() }

    // A Context must already be resolvable in the container, or resolving this client fails at
    // runtime.
    single<PaymentsClient> { PaymentsClientFactory.createPaymentsClient(get<Context>()) }

    single {
        PaymentRequestBuilderCache(get<PaymentsClient>())
    }

    viewModelOf(::GooglePayViewModel)

    // Resolves every constructor parameter from the container, so callers asking for
    // CheckoutService get a new CheckoutPaymentFlow each time.
    factoryOf(::CheckoutPaymentFlow) bind CheckoutService::class

    // Both interface lookups return this same CheckoutDataSource instance.
    singleOf(::CheckoutDataSource) binds arrayOf(ScopedPaymentService::class, ConfigSource::class)

    singleOf(::CardScanner) bind CardScanService::class

    factory {
        // Each get() infers the required type from the constructor parameter.
        GooglePayStripeUseCase(
            bookRequestFactory = get(),
            paymentRequestBuilderCache = get()
        )
    }
}
