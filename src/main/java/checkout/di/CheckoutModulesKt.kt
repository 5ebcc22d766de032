/*
 * Registers the checkout's payment, booking and card dependencies on a Koin module by building
 * each definition by hand. For each type, a lambda resolves its collaborators from the calling
 * Scope and is wrapped in a BeanDefinition on the root scope. That definition goes into an
 * instance factory, which is indexed on the module under its primary type and can then be bound to
 * extra interface types. Only BookRequestFactory is a singleton, so every use case built here
 * shares one instance of it, while every other type is rebuilt on each lookup. Collaborators
 * resolve only when an instance is requested, so registerModules must run while the module is
 * being assembled, before it is loaded into Koin.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package checkout.di

import android.content.Context
import datasource.PurchaseFlowDataSource as ShoppingCartService
import vouchers.VouchersRepository
import captcha.CaptchaHandler
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import com.jalverex.fever.feature.checkout.stripe.data.api.StripeApi
import dt.GatewayAccountRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind as BeanKind
import org.koin.core.definition.KoinDefinition as DefinitionBinding
import payment.methods2.GatewayAccountDataSource
import et.GatewayAccountUseCase
import org.koin.core.instance.FactoryInstanceFactory as BeanFactory
import org.koin.core.instance.SingleInstanceFactory as SingletonBeanFactory
import city2.CityRepository
import network.NetworkModuleNoAuthHolder
import checkout.CheckoutService
import org.koin.core.module.Module as KoinModule
import org.koin.core.module.dsl.onOptions as applyOptions
import jt.CardConfigUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import app.checkout.stripe.CheckoutPaymentRepository
import app.checkout.stripe.CheckoutPaymentRepositoryImpl
import org.koin.core.registry.ScopeRegistry.Companion as KoinPlatform
import checkout.payment2.PaymentCheckoutUseCase as BookingContextCreator
import org.koin.core.scope.Scope
import nt.SetCardConfigUseCase
import org.koin.dsl.bind
import org.koin.dsl.binds
import checkout.pix.PixCheckoutCoordinator
import app.checkout.booking.AddCardUseCase
import app.checkout.booking.BookingApi
import app.checkout.booking.BookingPaymentDispatcher as BookingApiImpl
import app.checkout.booking.BookingCoordinator
import app.checkout.booking.CardConfigSource
import app.checkout.booking.GetCardsUseCase
import booking.BookRequestFactory
import retrofit2.Retrofit
import app.gartefen.ThreeDsAuthenticator as PaymentCardUseCase
import payment.tracking.PaymentEventListener
import checkout.elements.StripeElementsPaymentUseCase as EventUseCase
import logging.Logger

// Koin's own members under the names this file calls them by.
private fun KoinModule.registerFactory(factory: org.koin.core.instance.InstanceFactory<*>) = indexPrimaryType(factory)
/**
 * Reads the module's internal created-at-start flag; the suppression lets this file reach a member
 * that Koin keeps internal.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
private fun KoinModule.isCreatedAtStart() = _createdAtStart
/**
 * Every definition below uses this qualifier, so each one is registered as a root-scope
 * definition.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
private fun KoinPlatform.rootScopeQualifier() = rootScopeQualifier

/**
 * Builds the payment chain: CheckoutPaymentRepositoryImpl needs StripeApi, which needs a qualified
 * Retrofit, and GatewayAccountUseCase needs GatewayAccountRepository.
 */
private fun registerPaymentModule(module: KoinModule) {
    // A Context must be resolvable from the scope; if the lookup fails, Koin throws at the first
    // get, not at registration.
    val bookRequestFactoryDefinition: Scope.(ParametersHolder) -> BookRequestFactory = {
        val context = get(Context::class, null, null) as Context
        BookRequestFactory(context)
    }
    // SingleInstanceFactory builds the object on the first get and returns that same object
    // afterwards, so every consumer in this file shares one BookRequestFactory.
    val bookRequestFactoryInstance = SingletonBeanFactory(
        BeanDefinition(
            KoinPlatform.rootScopeQualifier(),
            BookRequestFactory::class,
            null,
            bookRequestFactoryDefinition,
            BeanKind.Singleton,
            emptyList()
        )
    )
    // Indexes the factory under BookRequestFactory; without this, lookups for the type find no
    // definition.
    module.registerFactory(bookRequestFactoryInstance)
    // When the module is flagged createdAtStart, the singleton is queued so Koin builds it eagerly
    // at startup instead of on the first get.
    if (module.isCreatedAtStart()) {
        module.prepareForCreationAtStart(bookRequestFactoryInstance)
    }
    // Passes no options, so nothing about the definition changes here.
    DefinitionBinding(module, bookRequestFactoryInstance).applyOptions(null)

    // A new repository is built on every get, each time with the Context and
    // GatewayAccountDataSource resolved at that moment.
    val gatewayAccountRepositoryDefinition: Scope.(ParametersHolder) -> GatewayAccountRepository = {
        val context = get(Context::class, null, null) as Context
        val dataSource = get(GatewayAccountDataSource::class, null, null) as GatewayAccountDataSource
        GatewayAccountRepository(context, dataSource)
    }
    // FactoryInstanceFactory keeps no instance, so each get runs the definition lambda again.
    val gatewayAccountRepositoryInstance = BeanFactory(
        BeanDefinition(
            KoinPlatform.rootScopeQualifier(),
            GatewayAccountRepository::class,
            null,
            gatewayAccountRepositoryDefinition,
            BeanKind.Factory,
            emptyList()
        )
    )
    module.registerFactory(gatewayAccountRepositoryInstance)
    DefinitionBinding(module, gatewayAccountRepositoryInstance).applyOptions(null)

    // Each use case receives its own new GatewayAccountRepository, because that type is itself a
    // factory; a Logger must also be resolvable.
    val gatewayAccountUseCaseDefinition: Scope.(ParametersHolder) -> GatewayAccountUseCase = {
        val repository = get(GatewayAccountRepository::class, null, null) as GatewayAccountRepository
        val logger = get(Logger::class, null, null) as Logger
        GatewayAccountUseCase(repository, logger)
    }
    val gatewayAccountUseCaseInstance = BeanFactory(
        BeanDefinition(
            KoinPlatform.rootScopeQualifier(),
            GatewayAccountUseCase::class,
            null,
            gatewayAccountUseCaseDefinition,
            BeanKind.Factory,
            emptyList()
        )
    )
    module.registerFactory(gatewayAccountUseCaseInstance)
    DefinitionBinding(module, gatewayAccountUseCaseInstance).applyOptions(null)

    // The qualifier selects the Retrofit registered under NetworkModuleNoAuthHolder rather than an
    // unqualified one, and each get calls create again to return a fresh proxy.
    val stripeApiDefinition: Scope.(ParametersHolder) -> StripeApi = {
        val retrofit = get(Retrofit::class, NetworkModuleNoAuthHolder, null) as Retrofit
        retrofit.create(StripeApi::class.java)
    }
    val stripeApiInstance = BeanFactory(
        BeanDefinition(
            KoinPlatform.rootScopeQualifier(),
            StripeApi::class,
            null,
            stripeApiDefinition,
            BeanKind.Factory,
            emptyList()
        )
    )
    module.registerFactory(stripeApiInstance)
    // No options or bindings are applied, so StripeApi resolves only under its own class.
    DefinitionBinding(module, stripeApiInstance)

    // The lambda returns the implementation type, so the definition is indexed under
    // CheckoutPaymentRepositoryImpl, and the bind below adds the interface.
    val paymentRepositoryDefinition: Scope.(ParametersHolder) -> CheckoutPaymentRepositoryImpl = {
        val paymentApiV2 = get(PaymentApiV2::class, null, null) as PaymentApiV2
        val stripeApi = get(StripeApi::class, null, null) as StripeApi
        CheckoutPaymentRepositoryImpl(paymentApiV2, stripeApi)
    }
    val paymentRepositoryInstance = BeanFactory(
        BeanDefinition(
            KoinPlatform.rootScopeQualifier(),
            CheckoutPaymentRepositoryImpl::class,
            null,
            paymentRepositoryDefinition,
            BeanKind.Factory,
            emptyList()
        )
    )
    module.registerFactory(paymentRepositoryInstance)
    // bind adds CheckoutPaymentRepository as a secondary type and indexes it, so a get for the
    // interface builds a new CheckoutPaymentRepositoryImpl.
    DefinitionBinding(module, paymentRepositoryInstance).applyOptions(null).bind(CheckoutPaymentRepository::class)
}

/** Registers the payment, booking and card definitions of the checkout. */
fun KoinModule.registerModules() {
    // The helpers only add definitions and resolve nothing, so their order does not matter;
    // BookRequestFactory is registered here but is used by the other two helpers only when their
    // instances are requested.
    registerPaymentModule(this)
    registerOrderModule(this)
    registerCardModule(this)
}

/**
 * Builds the booking chain: BookingApiImpl sits on BookingCoordinator, and the card use cases all
 * take the shared BookRequestFactory.
 */
private fun registerOrderModule(module: KoinModule) {
    // Five collaborators are resolved on each build; BookingCoordinator is a factory, so each
    // BookingApiImpl gets its own coordinator.
    val bookingApiDefinition: Scope.(ParametersHolder) -> BookingApiImpl = {
        BookingApiImpl(
            get(BookingCoordinator::class, null, null) as BookingCoordinator,
            get(CheckoutService::class, null, null) as CheckoutService,
            get(BookingContextCreator::class, null, null) as BookingContextCreator,
            get(PixCheckoutCoordinator::class, null, null) as PixCheckoutCoordinator,
            get(EventUseCase::class, null, null) as EventUseCase
        )
    }
    val bookingApiInstance = BeanFactory(
        BeanDefinition(
            KoinPlatform.rootScopeQualifier(),
            BookingApiImpl::class,
            null,
            bookingApiDefinition,
            BeanKind.Factory,
            emptyList()
        )
    )
    module.registerFactory(bookingApiInstance)
    // Bound to BookingApi, so a lookup for the interface builds a BookingApiImpl.
    DefinitionBinding(module, bookingApiInstance).applyOptions(null).bind(BookingApi::class)

    // The BookRequestFactory passed here is the singleton from registerPaymentModule, the same
    // object that the card use cases below receive.
    val bookingCoordinatorDefinition: Scope.(ParametersHolder) -> BookingCoordinator = {
        BookingCoordinator(
            get(VouchersRepository::class, null, null) as VouchersRepository,
            get(CityRepository::class, null, null) as CityRepository,
            get(BookRequestFactory::class, null, null) as BookRequestFactory,
            get(ShoppingCartService::class, null, null) as ShoppingCartService,
            get(PaymentEventListener::class, null, null) as PaymentEventListener,
            get(CaptchaHandler::class, null, null) as CaptchaHandler
        )
    }
    val bookingCoordinatorInstance = BeanFactory(
        BeanDefinition(
            KoinPlatform.rootScopeQualifier(),
            BookingCoordinator::class,
            null,
            bookingCoordinatorDefinition,
            BeanKind.Factory,
            emptyList()
        )
    )
    module.registerFactory(bookingCoordinatorInstance)
    DefinitionBinding(module, bookingCoordinatorInstance).applyOptions(null)

    val getCardsDefinition: Scope.(ParametersHolder) -> GetCardsUseCase = {
        GetCardsUseCase(get(BookRequestFactory::class, null, null) as BookRequestFactory)
    }
    val getCardsInstance = BeanFactory(
        BeanDefinition(
            KoinPlatform.rootScopeQualifier(),
            GetCardsUseCase::class,
            null,
            getCardsDefinition,
            BeanKind.Factory,
            emptyList()
        )
    )
    module.registerFactory(getCardsInstance)
    DefinitionBinding(module, getCardsInstance).applyOptions(null)

    val addCardDefinition: Scope.(ParametersHolder) -> AddCardUseCase = {
        AddCardUseCase(get(BookRequestFactory::class, null, null) as BookRequestFactory)
    }
    val addCardInstance = BeanFactory(
        BeanDefinition(
            KoinPlatform.rootScopeQualifier(),
            AddCardUseCase::class,
            null,
            addCardDefinition,
            BeanKind.Factory,
            emptyList()
        )
    )
    module.registerFactory(addCardInstance)
    DefinitionBinding(module, addCardInstance).applyOptions(null)

    // Indexed under CardConfigUseCaseImpl and, through binds, under SetCardConfigUseCase and
    // CardConfigSource; because it is a factory, a get for each of those three types builds a
    // separate instance.
    val cardConfigDefinition: Scope.(ParametersHolder) -> CardConfigUseCaseImpl = {
        CardConfigUseCaseImpl(get(BookRequestFactory::class, null, null) as BookRequestFactory)
    }
    val cardConfigInstance = BeanFactory(
        BeanDefinition(
            KoinPlatform.rootScopeQualifier(),
            CardConfigUseCaseImpl::class,
            null,
            cardConfigDefinition,
            BeanKind.Factory,
            emptyList()
        )
    )
    module.registerFactory(cardConfigInstance)
    DefinitionBinding(module, cardConfigInstance).applyOptions(null)
        .binds(arrayOf(SetCardConfigUseCase::class, CardConfigSource::class))
}

/**
 * Registers the payment card use case, which, like the booking definitions, needs the
 * BookRequestFactory singleton and a PaymentEventListener.
 */
private fun registerCardModule(module: KoinModule) {
    val paymentCardDefinition: Scope.(ParametersHolder) -> PaymentCardUseCase = {
        val requestFactory = get(BookRequestFactory::class, null, null) as BookRequestFactory
        val eventListener = get(PaymentEventListener::class, null, null) as PaymentEventListener
        PaymentCardUseCase(requestFactory, eventListener)
    }
    val paymentCardInstance = BeanFactory(
        BeanDefinition(
            KoinPlatform.rootScopeQualifier(),
            PaymentCardUseCase::class,
            null,
            paymentCardDefinition,
            BeanKind.Factory,
            emptyList()
        )
    )
    module.registerFactory(paymentCardInstance)
    // No extra bindings are applied, so this use case resolves only by its own class.
    DefinitionBinding(module, paymentCardInstance).applyOptions(null)
}
