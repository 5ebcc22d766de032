/*
 * Registers payment and PayU types with Koin. defineFactories adds definitions that build a new
 * instance on each lookup. defineScoped adds definitions kept once per scope. Constructor
 * arguments are resolved from the same container.
 */
package app.payment.modules

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import org.koin.dsl.binds
import payment.PaymentRepository
import payment.PaymentRepositoryImpl
import payu.PayUBookingUseCase
import payu.PayUBookingUseCaseImpl
import payu.PayUCardPaymentUseCase
import payu.PayUCardPaymentUseCaseImpl
import payu.PayUOtherMethodBookingUseCase
import payu.PayUUpiPurchaseUseCase
import payu.PaymentMethodsProvider
import payu.PaymentMethodsProviderImpl
import payu.PaymentRouterUseCase
import payu.PurchaseUseCase
import payment.payu.PayUPaymentRepository
import port.PayURepository
import app.payu.PayUResolver
import app.payu.PayUResolverImpl
import service.ScopedPaymentService
import app.checkout.payu.UpiResolver
import app.checkout.payu.UpiResolverImpl

/**
 * Every lookup builds a new instance; bind makes it resolvable under the interface as well as its
 * class.
 */
fun Module.defineFactories() {
    // ApiClient is built from the Android context instead of from injected constructor arguments.
    factory(definition = ClientFactory)
    factoryOf(::PaymentRepositoryImpl) bind PaymentRepository::class
    factoryOf(::PayUUpiPurchaseUseCase) bind PayUOtherMethodBookingUseCase::class
    factoryOf(::PaymentRouterUseCase) bind PurchaseUseCase::class
    factoryOf(::PaymentMethodsProviderImpl) bind PaymentMethodsProvider::class
    factoryOf(::PayUPaymentRepository) bind PayURepository::class
    factoryOf(::PayUCardPaymentUseCaseImpl) bind PayUCardPaymentUseCase::class
    factoryOf(::PayUBookingUseCaseImpl) bind PayUBookingUseCase::class
}

/**
 * Call inside a scope block; each scope holds one instance per definition.
 */
fun ScopeDSL.defineScoped() {
    scopedOf(::UpiResolverImpl) bind UpiResolver::class
    // Within a scope, one shared instance answers lookups for both ScopedPaymentService and
    // PayUResolver.
    scopedOf(::PayUResolverImpl) binds arrayOf(ScopedPaymentService::class, PayUResolver::class)
}
