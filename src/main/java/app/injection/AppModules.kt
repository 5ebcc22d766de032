/*
 * Sets up the payment and checkout object graph. Three private functions each add a series of
 * definitions to the receiver of registerAllModules. Each definition pairs a class with a lambda
 * that builds it, and the lambda fetches constructor arguments by type through scope.e. The
 * lambdas are only stored here, so nothing is constructed while these functions run, and a lambda
 * can name a type that a later function registers. Only ApiClient and ProcessOutManagerFactory are
 * marked Singleton; all the others are marked Factory.
 */
package app.injection

import account.GatewayAccountDataSource
import api.ApiClient
import app.payment.processout.CardIssuerLookup
import app.payment.processout.ProcessOutPaymentGateway
import app.tags.DebugBuildQualifier
import app.tags.DebugValuesQualifier
import app.threeds2.ProcessOutManagerFactory
import app.threeds2.ThreeDsServiceFactory
import captcha.CaptchaHandler
import cart.ShoppingCartService
import checkout.eligibility.HideExtraFieldsPolicy
import checkout.eligibility.InstallmentsMxChecker
import checkout.processout.ApmProcessOutUseCase
import checkout.processout.CheckoutBooker
import checkout.processout.PaymentBooker
import checkout.processout.PaymentMethodHandler
import checkout.processout.PaymentMethodRouter
import checkout.processout.ProcessOutApmHelper
import checkout.processout.ProcessOutCardHandler
import checkout.processout.ProcessOutCardHelper
import checkout.processout.ProcessOutCheckout
import checkout.processout.ProcessOutFlowHelper
import checkout.processout.ProcessOutFlowHelperImpl
import city2.CityRepository
import com.garvatro.threeds.Environment
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import config.PaymentConfig
import gateway.PaymentGateway
import logging.Logger
import payment.PaymentRepository
import payment.tracking.PaymentEventListener
import processout.ProcessOutApmResolver
import processout.ProcessOutCardPaymentRepository
import qs.ProcessOutRepository
import qs.ProcessOutRepositoryImpl
import vouchers.VouchersRepository

/**
 * Runs the three registration functions on the same receiver, support first and payment last.
 * Because each function only stores lambdas, this order sets the sequence of calls on the
 * receiver, not the order in which objects are built.
 */
fun hz0.a_2.registerAllModules() {
    registerPaymentSupportModule(this)
    registerCheckoutModule(this)
    registerPaymentModule(this)
}

private fun registerPaymentSupportModule(module: hz0.a_2) {
    // Every definition in this function is given this same qualifier first. Every dz0.a_2 call in
    // this file also passes null after the class and emptyList() last.
    val rootScopeQualifier = lz0.d_2.e.a()
    // ApiClient takes no dependencies and is marked Singleton, so it goes through fz0.e_2 rather
    // than the fz0.a_2 used for every Factory definition.
    val beanDefinition =
        dz0.a_2(
            rootScopeQualifier,
            ApiClient::class,
            null,
            { scope, parametersHolder -> ApiClient() },
            dz0.d_2.Singleton,
            emptyList(),
        )
    val beanFactory = fz0.e_2(beanDefinition)
    module.g(beanFactory)
    // Only the two Singleton definitions get this extra module.i call, and only when module.e() is
    // true. Factory definitions skip it.
    if (module.e()) {
        module.i(beanFactory)
    }
    // Unlike most Factory definitions below, this dz0.e_2 result is not passed on to iz0.a_2.a.
    dz0.e_2(module, beanFactory)
    val beanDefinition2 =
        dz0.a_2(
            rootScopeQualifier,
            ProcessOutApmResolver::class,
            null,
            { scope, parametersHolder -> ProcessOutApmResolver() },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory2 = fz0.a_2(beanDefinition2)
    module.g(beanFactory2)
    iz0.a_2.a(dz0.e_2(module, beanFactory2), null)
    // ProcessOutManagerFactory and ThreeDsServiceFactory are registered in registerPaymentModule,
    // which runs after this function. The lambda reaches them only when it is invoked.
    val beanDefinition3 =
        dz0.a_2(
            rootScopeQualifier,
            ProcessOutCardPaymentRepository::class,
            null,
            { scope, parametersHolder -> ProcessOutCardPaymentRepository(scope.e(ProcessOutManagerFactory::class, null, null), scope.e(ThreeDsServiceFactory::class, null, null), scope.e(PaymentEventListener::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory3 = fz0.a_2(beanDefinition3)
    module.g(beanFactory3)
    iz0.a_2.a(dz0.e_2(module, beanFactory3), null)
}

private fun registerCheckoutModule(module: hz0.a_2) {
    // This is the same root qualifier as before, fetched again for this function's nine
    // definitions.
    val rootScopeQualifier = lz0.d_2.e.a()
    // CheckoutBooker, ProcessOutCheckout and PaymentBooker share six dependencies. Their
    // constructor arguments are in different orders, so check each position when adding or moving
    // one.
    val beanDefinition =
        dz0.a_2(
            rootScopeQualifier,
            CheckoutBooker::class,
            null,
            { scope, parametersHolder -> CheckoutBooker(scope.e(VouchersRepository::class, null, null), scope.e(ShoppingCartService::class, null, null), scope.e(ProcessOutManagerFactory::class, null, null), scope.e(CityRepository::class, null, null), scope.e(PaymentEventListener::class, null, null), scope.e(CaptchaHandler::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory = fz0.a_2(beanDefinition)
    module.g(beanFactory)
    iz0.a_2.a(dz0.e_2(module, beanFactory), null)
    // On top of the shared six, this adds PaymentGateway first and HideExtraFieldsPolicy before
    // PaymentEventListener.
    val beanDefinition2 =
        dz0.a_2(
            rootScopeQualifier,
            ProcessOutCheckout::class,
            null,
            { scope, parametersHolder -> ProcessOutCheckout(scope.e(PaymentGateway::class, null, null), scope.e(VouchersRepository::class, null, null), scope.e(ShoppingCartService::class, null, null), scope.e(ProcessOutManagerFactory::class, null, null), scope.e(CityRepository::class, null, null), scope.e(HideExtraFieldsPolicy::class, null, null), scope.e(PaymentEventListener::class, null, null), scope.e(CaptchaHandler::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory2 = fz0.a_2(beanDefinition2)
    module.g(beanFactory2)
    iz0.a_2.a(dz0.e_2(module, beanFactory2), null)
    // On top of the shared six, this adds HideExtraFieldsPolicy before CaptchaHandler and
    // PaymentRepository last.
    val beanDefinition3 =
        dz0.a_2(
            rootScopeQualifier,
            PaymentBooker::class,
            null,
            { scope, parametersHolder -> PaymentBooker(scope.e(VouchersRepository::class, null, null), scope.e(ShoppingCartService::class, null, null), scope.e(ProcessOutManagerFactory::class, null, null), scope.e(CityRepository::class, null, null), scope.e(PaymentEventListener::class, null, null), scope.e(HideExtraFieldsPolicy::class, null, null), scope.e(CaptchaHandler::class, null, null), scope.e(PaymentRepository::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory3 = fz0.a_2(beanDefinition3)
    module.g(beanFactory3)
    iz0.a_2.a(dz0.e_2(module, beanFactory3), null)
    // The router is built from the three definitions registered just above it in this function.
    val beanDefinition4 =
        dz0.a_2(
            rootScopeQualifier,
            PaymentMethodRouter::class,
            null,
            { scope, parametersHolder -> PaymentMethodRouter(scope.e(ProcessOutCheckout::class, null, null), scope.e(PaymentBooker::class, null, null), scope.e(CheckoutBooker::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory4 = fz0.a_2(beanDefinition4)
    module.g(beanFactory4)
    // Besides the usual iz0.a_2.a call, the result is passed to nz0.a_2.a with
    // PaymentMethodHandler::class. This is the only line in the file that uses that type.
    nz0.a_2.a(iz0.a_2.a(dz0.e_2(module, beanFactory4), null), PaymentMethodHandler::class)
    // ProcessOutCardHelper is registered only under its own class. Unlike the flow and APM helpers
    // below, it has no second nz0.a_2.a step.
    val beanDefinition5 =
        dz0.a_2(
            rootScopeQualifier,
            ProcessOutCardHelper::class,
            null,
            { scope, parametersHolder -> ProcessOutCardHelper(scope.e(ProcessOutManagerFactory::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory5 = fz0.a_2(beanDefinition5)
    module.g(beanFactory5)
    iz0.a_2.a(dz0.e_2(module, beanFactory5), null)
    // The implementation class is registered here, and in the second step it is paired with
    // ProcessOutFlowHelper::class.
    val beanDefinition6 =
        dz0.a_2(
            rootScopeQualifier,
            ProcessOutFlowHelperImpl::class,
            null,
            { scope, parametersHolder -> ProcessOutFlowHelperImpl(scope.e(ProcessOutManagerFactory::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory6 = fz0.a_2(beanDefinition6)
    module.g(beanFactory6)
    nz0.a_2.a(iz0.a_2.a(dz0.e_2(module, beanFactory6), null), ProcessOutFlowHelper::class)
    // In the second step this definition is paired with ApmProcessOutUseCase::class, a name that
    // differs from the class it builds.
    val beanDefinition7 =
        dz0.a_2(
            rootScopeQualifier,
            ProcessOutApmHelper::class,
            null,
            { scope, parametersHolder -> ProcessOutApmHelper(scope.e(ProcessOutManagerFactory::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory7 = fz0.a_2(beanDefinition7)
    module.g(beanFactory7)
    nz0.a_2.a(iz0.a_2.a(dz0.e_2(module, beanFactory7), null), ApmProcessOutUseCase::class)
    // PaymentGateway is requested here and by ProcessOutCheckout. In this file, the only
    // definition paired with that type is ProcessOutPaymentGateway, next.
    val beanDefinition8 =
        dz0.a_2(
            rootScopeQualifier,
            ProcessOutCardHandler::class,
            null,
            { scope, parametersHolder -> ProcessOutCardHandler(scope.e(PaymentGateway::class, null, null), scope.e(PaymentRepository::class, null, null), scope.e(InstallmentsMxChecker::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory8 = fz0.a_2(beanDefinition8)
    module.g(beanFactory8)
    iz0.a_2.a(dz0.e_2(module, beanFactory8), null)
    // ProcessOutRepository is paired with ProcessOutRepositoryImpl in registerPaymentModule.
    val beanDefinition9 =
        dz0.a_2(
            rootScopeQualifier,
            ProcessOutPaymentGateway::class,
            null,
            { scope, parametersHolder -> ProcessOutPaymentGateway(scope.e(ProcessOutManagerFactory::class, null, null), scope.e(ProcessOutRepository::class, null, null), scope.e(GatewayAccountDataSource::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory9 = fz0.a_2(beanDefinition9)
    module.g(beanFactory9)
    // This pairing with PaymentGateway::class is what links the two PaymentGateway requests above
    // to this class.
    nz0.a_2.a(iz0.a_2.a(dz0.e_2(module, beanFactory9), null), PaymentGateway::class)
}

private fun registerPaymentModule(module: hz0.a_2) {
    val rootScopeQualifier = lz0.d_2.e.a()
    // CardIssuerLookup depends on ApiClient, the Singleton from registerPaymentSupportModule.
    val beanDefinition =
        dz0.a_2(
            rootScopeQualifier,
            CardIssuerLookup::class,
            null,
            { scope, parametersHolder -> CardIssuerLookup(scope.e(ApiClient::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory = fz0.a_2(beanDefinition)
    module.g(beanFactory)
    iz0.a_2.a(dz0.e_2(module, beanFactory), null)
    // This is the second of the two Singleton definitions. ProcessOutManagerFactory is requested
    // by eight other definitions in this file, more than any other type.
    val beanDefinition2 =
        dz0.a_2(
            rootScopeQualifier,
            ProcessOutManagerFactory::class,
            null,
            { scope, parametersHolder -> ProcessOutManagerFactory() },
            dz0.d_2.Singleton,
            emptyList(),
        )
    val singleInstanceFactory = fz0.e_2(beanDefinition2)
    module.g(singleInstanceFactory)
    if (module.e()) {
        module.i(singleInstanceFactory)
    }
    dz0.e_2(module, singleInstanceFactory)
    // ThreeDsServiceFactory asks for Environment, which is registered further down in this
    // function.
    val beanDefinition3 =
        dz0.a_2(
            rootScopeQualifier,
            ThreeDsServiceFactory::class,
            null,
            { scope, parametersHolder -> ThreeDsServiceFactory(scope.e(Environment::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory2 = fz0.a_2(beanDefinition3)
    module.g(beanFactory2)
    iz0.a_2.a(dz0.e_2(module, beanFactory2), null)
    val beanDefinition4 =
        dz0.a_2(
            rootScopeQualifier,
            ProcessOutRepositoryImpl::class,
            null,
            { scope, parametersHolder -> ProcessOutRepositoryImpl(scope.e(PaymentApiV2::class, null, null), scope.e(Logger::class, null, null)) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory3 = fz0.a_2(beanDefinition4)
    module.g(beanFactory3)
    nz0.a_2.a(iz0.a_2.a(dz0.e_2(module, beanFactory3), null), ProcessOutRepository::class)
    // Because Environment is marked Factory and computed inside the lambda, selectByBuildFlag
    // reads both flags each time this lambda runs, not once at registration.
    val beanDefinition5 =
        dz0.a_2(
            rootScopeQualifier,
            Environment::class,
            null,
            { scope, parametersHolder -> selectByBuildFlag(Environment.SANDBOX, Environment.PRODUCTION) },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory4 = fz0.a_2(beanDefinition5)
    module.g(beanFactory4)
    // As with PaymentConfig below, this dz0.e_2 result is not passed to iz0.a_2.a.
    dz0.e_2(module, beanFactory4)
    val beanDefinition6 =
        dz0.a_2(
            rootScopeQualifier,
            PaymentConfig::class,
            null,
            { scope, parametersHolder -> PaymentConfig() },
            dz0.d_2.Factory,
            emptyList(),
        )
    val beanFactory5 = fz0.a_2(beanDefinition6)
    module.g(beanFactory5)
    dz0.e_2(module, beanFactory5)
}

// Returns debugValue only when both debug flags resolve to true in the root scope.
private fun <T : Any?> selectByBuildFlag(
    debugValue: T,
    prodValue: T,
): T {
    // The same rz0.a_2 value is used for both lookups, and the a().j().d() chain is repeated for
    // each one.
    val koinPlatform = rz0.a_2
    val qualifier = DebugBuildQualifier
    // Both flags are looked up as Boolean::class with a qualifier object and null as the last
    // argument. The DebugValuesQualifier flag is read only when this first lookup is true.
    return if (koinPlatform.a().j().d().e<Boolean>(Boolean::class, qualifier, null)) {
        val qualifier2 = DebugValuesQualifier
        if (koinPlatform.a().j().d().e<Boolean>(Boolean::class, qualifier2, null)) {
            debugValue
        } else {
            // For example, debug build true and debug values false lands here, so the Environment
            // lambda returns Environment.PRODUCTION.
            prodValue
        }
    } else {
        // A false DebugBuildQualifier result ends the check without looking up
        // DebugValuesQualifier. With the Environment call this gives PRODUCTION, so SANDBOX needs
        // both flags true.
        prodValue
    }
}
