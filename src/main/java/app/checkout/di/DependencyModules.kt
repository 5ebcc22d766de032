/*
 * Registers the checkout payment graph in a Koin module, split into view models, the data layer
 * and use cases, each added by a private Module extension that checkoutPaymentModule runs in turn.
 * Almost every entry is a factory, so each injection builds a fresh instance, while ApiClient is
 * declared single and shared. Constructor arguments are resolved with get() when an object is
 * requested, so declaration order does not decide what gets wired. bind lets callers ask for an
 * interface and receive the listed implementation.
 */
package app.checkout.di

import app.checkout.methods.CardInputViewModel
import app.checkout.methods.PaymentMethodsViewModel
import app.checkout3.CheckoutViewModel
import com.jalverex.fever.feature.checkout.payment.app.payment.cards.GetCardsUseCase
import payment.cards.GetGatewayDefaultsUseCase
import payment.cards.GetProcessOutDetailsUseCase
import payment.cards.GetProcessOutMethodsUseCase
import payment.cards.GetProcessOutWalletsUseCase
import checkout.payment.CardPaymentMethodLogosResolver
import app.payment3.CardPaymentUseCase
import checkout.payment.CardSchemeProviderImpl
import com.jalverex.fever.feature.checkout.payment.checkout.payment.ConfirmCardPaymentUseCase
import app.payment3.GetPaymentMethodsUseCase
import checkout.GooglePayStripeUseCase
import checkout.payment.HasInstallmentsUseCase
import checkout.payment.InstallmentPlanUseCase
import app.payment3.PaymentExecutor
import com.jalverex.fever.feature.checkout.payment.checkout.payment.PaymentExecutorImpl
import checkout.eligibility.PaymentMethodEligibility
import com.jalverex.fever.feature.checkout.payment.checkout.payment.PaymentMethodEligibilityImpl
import app.checkout.phonepe.PaymentMethodMapper
import checkout.payment.PaymentMethodsLoader
import com.jalverex.fever.feature.checkout.payment.checkout.payment.PaymentMethodsLoaderImpl
import app.checkout.phonepe.PaymentProcessor
import com.jalverex.fever.feature.checkout.payment.checkout.payment.PaymentProcessorImpl
import com.jalverex.fever.feature.checkout.payment.checkout.payment.PaymentSessionProvider
import payu.PurchaseUseCase

import network.ApiClient

import paymentdata.PaymentMethodsLocalDataSource
import paymentdata.PaymentMethodsRemoteDataSource
import paymentdata.PaymentRemoteDataSource
import paymentdata.PaymentRequestMapper
import paymentdata.PaymentResponseMapper

import payment.checkout.PaymentMethodsRepository
import paymentdomain.PaymentRepository
import paymentdomain.PaymentSessionRepository

import paymentrepository.PaymentMethodsRepositoryImpl
import paymentrepository.PaymentRepositoryImpl

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind

/** Registers the checkout payment view models, data sources, repositories and use cases. */
fun Module.checkoutPaymentModule() {
    checkoutViewModels()
    checkoutData()
    checkoutUseCases()
}

private fun Module.checkoutViewModels() {
    // viewModelOf fills every constructor parameter by type from the graph, so each parameter type
    // must be declared in some loaded module or creation fails.
    viewModelOf(::CheckoutViewModel)
    // The factory takes the saved state handle from the scope and the optional configuration
    // from the parameters.
    viewModel { CustomTabAuthorizationViewModelFactory(this, it) }

    // Only bundle is supplied; it is looked up by type when the view model is created.
    viewModel { PaymentMethodsViewModel(bundle = get()) }

    viewModel { CardInputViewModel(cardScannerAvailabilityManager = get()) }
}

private fun Module.checkoutData() {
    // Passing the scope and the parameters holder lets the caller supply values with parametersOf
    // at injection time, and a new factory is made for each request.
    factory { PaymentApiV2Factory(this, it) }
    factoryOf(::PaymentResponseMapper) { createdAtStart() }
    factoryOf(::PaymentRequestMapper) { createdAtStart() }
    // The same definition answers requests for PaymentSessionProvider, each time with a new
    // PaymentSessionRepository.
    factory { PaymentSessionRepository(get()) } bind PaymentSessionProvider::class
    factoryOf(::PaymentResponseMapper)
    factoryOf(::PaymentRequestMapper)
    // single keeps one ApiClient for the container, shared by every object that injects it.
    single { ApiClient(get()) }
    factoryOf(::PaymentRemoteDataSource)
    // Consumers ask for PaymentRepository and receive this implementation.
    factoryOf(::PaymentRepositoryImpl) bind PaymentRepository::class
    factory { PaymentMethodsLocalDataSource(get()) }
    factoryOf(::GetPaymentMethodsUseCase)
    single { ApiClient(get()) }
    factoryOf(::PaymentMethodsRemoteDataSource)
    factoryOf(::PaymentMethodsRepositoryImpl) bind PaymentMethodsRepository::class
}

private fun Module.checkoutUseCases() {
    factoryOf(::PurchaseUseCase)
    factoryOf(::CardPaymentMethodLogosResolver)
    // Injecting GooglePayStripeUseCase yields a CardSchemeProviderImpl.
    factoryOf(::CardSchemeProviderImpl) bind GooglePayStripeUseCase::class
    factoryOf(::GetProcessOutDetailsUseCase)
    factoryOf(::GetGatewayDefaultsUseCase)
    factoryOf(::GetProcessOutWalletsUseCase)
    factoryOf(::GetProcessOutMethodsUseCase)
    factoryOf(::PaymentMethodMapper)
    // The interface-bound entries here and below let other classes depend on PaymentProcessor,
    // PaymentMethodEligibility, PaymentExecutor and PaymentMethodsLoader rather than on their
    // implementations.
    factoryOf(::PaymentProcessorImpl) bind PaymentProcessor::class
    factoryOf(::PaymentMethodEligibilityImpl) bind PaymentMethodEligibility::class
    factoryOf(::PaymentExecutorImpl) bind PaymentExecutor::class
    factoryOf(::CardPaymentUseCase)
    factoryOf(::GetCardsUseCase)
    factoryOf(::ConfirmCardPaymentUseCase)
    factoryOf(::PaymentMethodsLoaderImpl) bind PaymentMethodsLoader::class
    factoryOf(::InstallmentPlanUseCase)
    factoryOf(::HasInstallmentsUseCase)
}
