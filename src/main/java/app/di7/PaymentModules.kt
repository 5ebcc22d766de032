/*
 * Registers the payment, PayPal and Braintree types with Koin: factory entries give a new instance
 * on every lookup, and single entries give one shared instance per container. Constructor
 * arguments are resolved through get(), so each dependency must be registered in the same
 * container.
 */
package app.di7

import app.checkout.braintree.BraintreeClientFactory
import app.checkout.braintree.BraintreeClientFactory.BraintreeClientWrapperFactory
import app.checkout.braintree.BraintreeClientProxy
import app.checkout.braintree.BraintreePaymentHandlerFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import payment.repository.PaymentRepository
import payment.repository.PaymentRepositoryImpl
import app.paypal.BraintreePaypalAccountCreator
import paypal.PaymentHandler
import paypal.PaymentHandlerImpl
import app.paypal.PaymentMethodsFetcher
import paypal.PaymentViewState
import app.paypal.PaypalAccountCreator

fun Module.registerModules() {
    // Lookups by PaypalAccountCreator receive a BraintreePaypalAccountCreator.
    factoryOf(::BraintreePaypalAccountCreator) bind PaypalAccountCreator::class

    factoryOf(::PaymentHandlerImpl)

    // Lookups by PaymentHandler resolve to PaymentViewState, while PaymentHandlerImpl is reachable
    // only by its own type.
    factoryOf(::PaymentViewState) bind PaymentHandler::class

    factoryOf(::PaymentRepositoryImpl) bind PaymentRepository::class

    factoryOf(::BraintreeClientProxy)

    singleOf(::BraintreeClientFactory)

    // The second constructor parameter keeps its default value
    single { BraintreeClientWrapperFactory(androidContext(), paymentRepository = get()) }

    singleOf(::BraintreePaymentHandlerFactory)

    factoryOf(::PaymentMethodsFetcher)
}
