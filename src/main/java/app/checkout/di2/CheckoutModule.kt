/*
 * Registers checkout payment, wallet, view-model and flag dependencies in Koin, plus one scoped
 * checkout object. registerAll hands the receiving module to four private helpers, which add
 * factory or viewModel definitions. Several of these are created by private provider objects that
 * pull their own dependencies and qualified values from the resolving scope. Koin builds factories
 * lazily at each get(), so the helpers do not depend on one another's order.
 */
package app.checkout.di2

import app.jalvenex.JalvenexCardViewModel
import app.checkout.jalvenex2.JalvenexPaymentRepository
import app.payment3.CardPaymentUseCase
import app.payment3.CreatePaymentTokenUseCase
import app.payment3.CreatePaymentTokenUseCaseImpl
import app.payment3.FetchPaymentMethodConfigUseCase
import app.payment3.FetchPaymentMethodConfigUseCaseImpl
import app.payment3.GetPaymentMethodsUseCase
import app.payment3.GetPaymentMethodsUseCaseImpl
import app.payment3.JalvenexCardPaymentUseCase
import app.payment3.JalvenexPaymentExecutor
import app.payment3.PayWithJalvenexCardUseCase
import app.payment3.PaymentExecutor
import app.tags.FirstFlagQualifier
import app.tags.SecondFlagQualifier
import app.tags.JalvenexStringQualifier
import checkoutscope.ScopedCheckoutDependency
import com.jalverex.fever.feature.checkout.jalvenex.data.api.JalvenexApi
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import flags.CheckoutFlags
import network.AlternateHost
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import remote.NuveiRemoteDataSource
import repository.PaymentRepository
import retrofit2.Retrofit

/**
 * Registers every unscoped definition onto the receiver, and it must run inside a Koin module
 * block.
 */
fun Module.registerAll() {
    registerPaymentModules(this)
    registerWalletModules(this)
    registerSessionModules(this)
    registerFlagsModules(this)
}

/**
 * A scoped definition is created once per scope instance and reused for later requests inside that
 * same scope.
 */
fun ScopeDSL.registerScopedModules() {
    scoped { ScopedCheckoutDependency() }
}

private fun registerPaymentModules(module: Module) {
    // Factories build a fresh instance on each request, and `it` carries any parameters the caller
    // passed to get().
    module.factory { JalvenexApiProvider.invoke(this, it) }
    // Registered under the provider's return type, NuveiRemoteDataSource, so a request for that
    // type runs JalvenexRepositoryProvider.
    module.factory { JalvenexRepositoryProvider.invoke(this, it) }
    // Bound as PaymentRepository as well, so asking for the interface yields a
    // JalvenexPaymentRepository.
    module.factory {
        JalvenexPaymentRepository(
            jalvenexRemoteDataSource = get(),
            gatewayAccountDataSource = get()
        )
    } bind PaymentRepository::class
}

private fun registerWalletModules(module: Module) {
    // Each get() is resolved by the constructor parameter's type, and bind adds the interface as a
    // second key for the same factory.
    module.factory { FetchPaymentMethodConfigUseCaseImpl(get()) } bind FetchPaymentMethodConfigUseCase::class
    module.factory { JalvenexCardPaymentUseCase(get()) } bind CardPaymentUseCase::class
    module.factory { GetPaymentMethodsUseCaseImpl(get()) } bind GetPaymentMethodsUseCase::class
    // The two get() calls resolve independently, one per constructor parameter.
    module.factory { CreatePaymentTokenUseCaseImpl(get(), get()) } bind CreatePaymentTokenUseCase::class
    module.factory { JalvenexPaymentExecutor(get()) } bind PaymentExecutor::class
    // No interface binding, so callers must ask for PayWithJalvenexCardUseCase itself.
    module.factory { PayWithJalvenexCardUseCase(get(), get(), get(), get()) }
}

private fun registerSessionModules(module: Module) {
    // Callers must pass four parameters, in the order String, Boolean, String, String; a missing
    // or mistyped one makes resolution fail.
    module.viewModel { CheckoutParamsViewModelProvider.invoke(this, it) }
}

private fun registerFlagsModules(module: Module) {
    module.factory { CheckoutFlagsProvider.invoke(this, it) }
}

/**
 * These providers are plain function objects so each factory lambda can delegate to them with its
 * scope and parameters.
 */
private object CheckoutParamsViewModelProvider : (Scope, ParametersHolder) -> JalvenexCardViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): JalvenexCardViewModel {
        // Positional parameters supplied by the caller; the remaining constructor arguments use their defaults
        return JalvenexCardViewModel(
            params.get<String>(0),
            params.get<Boolean>(1),
            params.get<String>(2),
            params.get<String>(3)
        )
    }
}

private object JalvenexApiProvider : (Scope, ParametersHolder) -> JalvenexApi {
    override fun invoke(scope: Scope, params: ParametersHolder): JalvenexApi {
        // Builds JalvenexApi from the Retrofit registered under the AlternateHost qualifier, not the
        // default Retrofit, so its calls go to that other host's base URL.
        return scope.get<Retrofit>(qualifier = AlternateHost).create(JalvenexApi::class.java)
    }
}

/**
 * The JalvenexApi obtained here comes from the factory that uses JalvenexApiProvider, so it also
 * targets the AlternateHost Retrofit.
 */
private object JalvenexRepositoryProvider : (Scope, ParametersHolder) -> NuveiRemoteDataSource {
    override fun invoke(scope: Scope, params: ParametersHolder): NuveiRemoteDataSource {
        val paymentApiV2: PaymentApiV2 = scope.get()
        val jalvenexApi: JalvenexApi = scope.get()
        // The third argument is the String registered under JalvenexStringQualifier; an unqualified
        // String would not resolve to it.
        return NuveiRemoteDataSource(paymentApiV2, jalvenexApi, scope.get(qualifier = JalvenexStringQualifier))
    }
}

/**
 * Argument order follows the qualifiers, so swapping FirstFlagQualifier and SecondFlagQualifier
 * swaps the two values CheckoutFlags receives.
 */
private object CheckoutFlagsProvider : (Scope, ParametersHolder) -> CheckoutFlags {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckoutFlags {
        return CheckoutFlags(scope.get(qualifier = FirstFlagQualifier), scope.get(qualifier = SecondFlagQualifier))
    }
}
