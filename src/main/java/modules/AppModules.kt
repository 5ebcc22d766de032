package modules

import api.ApiDefinition
import app.api.FeedCarouselApi
import app.api.StoriesApi2
import app.city.CityProvider
import app.di4.DefaultSettingsFactory
import app.di4.getCoreModule as coreModule4
import app.di4.ProvideDkC
import app.di4.ProvideDzB
import app.di4.ProvideDzD
import app.di4.ProvideEkO
import app.di4.ProvideFeedApi
import app.di4.ProvideJzB
import app.di4.ProvideJzM
import app.di4.ProvideJzT
import app.di4.ProvideStoriesApi
import app.di4.ProvideTrackerA
import app.di4.ProvideTrackerC
import app.di4.ProvideYyA
import app.di4.ProvideYyE
import app.di4.ProvideYyO
import app.di4.ProvideZkClient
import app.di4.ProvideZkViewer
import app.experiment.EncourageToSearchModuleFeatureChecker
import app.experiment.ExperimentGateImpl
import app.feed.filter.CategoryFilter
import app.feed.filter.FeedItemFilter
import app.feed.viewmodel.CarouselsFilter
import app.feed.viewmodel.FeedCategoryFilter
import app.feed.viewmodel.LimitProvider
import app.feed3.FeedCarouselLoader
import app.feed3.FeedCarouselPageLoader
import app.remote.api.StoryApi
import city2.CityRepository
import com.jalverex.fever.legal.data.datasource.remote.api.LegalApi
import fetch.SuspendFetcher
import m00.ShouldShowLegalInformation
import network.NetworkModuleAuthHolder
import network.NetworkModuleNoAuthHolder
import retrofit2.Retrofit
import android.os.Build
import app.data.repository.BrowserCustomTabRepository
import app.tags.DeviceManufacturerQualifier
import login.SessionValidator
import analytics2.AnalyticsTracker as PerformanceTracker
import app.consent.UserPreferencesRepository
import app.consent.UserPreferencesRepositoryImpl
import app.logging.LogcatLogger
import app.notifications2.ChannelProvider
import app.notifications2.NotificationActions
import app.notifications2.NotificationToggle
import app.support.DeviceInfoProvider
import com.jalverex.fever.data.user_support.data.api.SupportChannelsApi
import app.userprefs.UserPreferencesApiProvider
import app.visibility.AppInfoProvider
import logging.Logger
import notifications.NotificationPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import performance.tracking.LoggingPerformanceTracker
import app.di6.LockFactory
import app.network.client.AppClientConfigProvider
import app.di4.module as experimentsModule
import app.tags.VersionNameQualifier
import app.tags.VersionQualifier
import app.tracking4.DatadogWebViewTracker
import app.tracking4.WebViewConfigurator
import appcontext.ContextDefinition
import apiprovider.ApiProvider
import bindings.BindingsDefinition
import carousel.di.CarouselApiModule
import app.di4.module as carouselModule
import checkoutdi.CheckoutComponent
import app.checkout.di.PaymentBookingServiceFactory
import app.planselector.PlanDetailUseCase
import app.planselector.PlanListFacade
import app.planselector.PlanListUseCase
import app.planselector.PlanRepository
import app.pricing.FixedAmountPerTicketUseCase
import app.pricing.FixedAmountPerTicketUseCaseImpl
import app.pricing.ItemPriceCalculator
import app.pricing.MatchingSessionTypesUseCase
import app.pricing.PercentageOverBasePriceUseCase
import app.pricing.PercentageOverBasePriceUseCaseImpl
import app.pricing.PriceCalculator
import cart.quantity.ItemQuantityCalculator
import cart.quantity.QuantityRuleApplier
import cart.quantity.QuantityRuleApplierImpl
import selector.checks.DependencyErrorChecker
import selector.checks.QuantityMatchingErrorChecker
import selector.checks.SelectionErrorChecker
import selector.checks.SelectorErrorChecker
import selector.checks.SharedAvailabilityChecker
import cityselector.di.CitySelectorApiProvider
import core.CoreDefinition
import device.DeviceUtils
import device.DeviceUtilsImpl
import coreconfig.CoreConfigDefinition
import app.di4.module as favoritesModule
import app.di4.module as contextModule
import app.di4.module as localeModule
import app.di4.getTrackerModule
import app.di4.getCitySelectorModule as citySelectorModule
import favorites.FavoritesApiProvider
import locale.LocaleDefinition
import login.ModuleBuilderScope
import app.di4.renreLixModule
import app.di4.ServiceProviderFactory
import network.NetworkHolder
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import phonenumber.PhoneNumberDependencies
import app.di4.phoneNumberModule
import planview.ServicesDefinition
import settings.SettingsDefinition
import shared.SharedDefinition
import tracker.TrackerModule
import user.UserDefinition
import viewmodel.ViewModelDefinition

// The modules that FeverApplication starts Koin with, each named by its definition. They hold
// the definitions of the parts in the build.

fun getCoreModule(definition: CoreDefinition): Module = module {
    // Visibility tracking of the lists' items.
    includes(definition.coreModule4())
    single { DeviceUtilsImpl() } bind DeviceUtils::class
    single { LogcatLogger() } bind Logger::class
    single<DeviceInfoProvider> { AppInfoProvider(androidContext()) }
}

fun getLockModule(factory: LockFactory): Module = module { }

// The experiments' core module (app.di4.CoreModule), the app's version its client config reads and
// the tracker its flag service reports activated features to.
fun getClientConfigModule(provider: AppClientConfigProvider): Module = module {
    includes(provider.experimentsModule())
    factory<String>(VersionNameQualifier) { androidContext().run { packageManager.getPackageInfo(packageName, 0) }.versionName.orEmpty() }
    factory<Int>(VersionQualifier) { androidContext().run { packageManager.getPackageInfo(packageName, 0) }.longVersionCode.toInt() }
    single<WebViewConfigurator> { DatadogWebViewTracker() }
}

// The trackers' definitions stand in app.di4 (TrackerModuleKt).
fun getTrackerModule(trackerModule: TrackerModule): Module = app.tracker.TrackerModule().getTrackerModule()

fun BindingsDefinition.asModule(): Module = module {
    single<PerformanceTracker> { LoggingPerformanceTracker(get()) }
    factory<NotificationActions>(definition = app.di6.DefaultConfigDefinition)
}

// The locale and formatter definitions stand in app.di4 (LocaleModule.kt).
fun getLocaleModule(definition: LocaleDefinition): Module = app.di4.LocaleProvider().localeModule()

fun getContextModule(definition: ContextDefinition): Module = module {
    includes(definition.contextModule())
    factory<ChannelProvider>(definition = app.di6.NotificationsDefinition)
}

fun getSharedModule(definition: SharedDefinition): Module = module { }

fun getSettingsModule(definition: SettingsDefinition): Module = module {
    factory { NotificationPreferences() } bind NotificationToggle::class
    factory<user.preferences.UserPreferencesRepository> {
        user.preferences.UserPreferencesRepositoryImpl(UserPreferencesApiProvider().getUserPreferencesApi())
    }
    factory<UserPreferencesRepository> { UserPreferencesRepositoryImpl(get(), get()) }
}

internal fun NetworkHolder.asNetworkModule(): Module = module { }

fun userModule(definition: UserDefinition): Module = module {
    // The locator's user repository (component.AppComponent), over the user API.
    factory<CityRepository> { component.AppComponent.get().provideUserRepository() }
    factory<String>(DeviceManufacturerQualifier) { Build.MANUFACTURER }
    factory<SessionValidator> { BrowserCustomTabRepository() }
    // The phone verification state behind the home bar's profile badge (app.login.ui.UserViewModel).
    factory { phonevalidation.PhoneValidationFeatureChecker(get()) }
    factory { phoneverification.PhoneVerificationStateProvider(get(), component.AppComponent.get().provideUserRepository(), get()) }
}

fun getCitySelectorModule(provider: CitySelectorApiProvider): Module = provider.citySelectorModule()

fun getCarouselModule(apiModule: CarouselApiModule): Module = apiModule.carouselModule()

fun viewModelModule(definition: ViewModelDefinition): Module = module {
    // One bus: the wallet detail screen collects what its action view model sends.
    single(definition = app.di4.ProvideSessionStore)
    viewModel(definition = app.di4.DefaultListViewModelFactory)
    factory { com.jalverex.webview.manager.navigation.WebviewNavigation() }
    factory<com.jalverex.webview.manager.CredentialManager> { com.jalverex.webview.manager.CredentialManagerImpl() }
}

// The help screen (com.jalverex.help.view.HelpActivity) that the ticket detail, the wallet and the legal settings open, and what it reads.
fun getServicesModule(definition: ServicesDefinition): Module = module {
    factory<app.help.HelpNavigator> { app.help.HelpNavigatorImpl() }
    factory<helpresources.HelpResourcesProvider> { helpresources.HelpSupportRepository(component.AppComponent.get().sessionPreferences(), get()) }
    factory<contact.CityContactSource> {
        contact.RepositoryCityContactSource(app.support2.SupportChannelsRepositoryImpl(get<Retrofit>(NetworkModuleNoAuthHolder).create(SupportChannelsApi::class.java)))
    }
}

// The phone number screens' scope (app.di4.PhoneNumberModuleDefinition).
fun getPhoneNumberModule(dependencies: PhoneNumberDependencies): Module = dependencies.phoneNumberModule

fun ApiDefinition.apiModule(): Module = module { }

fun configureCoreModule(definition: CoreConfigDefinition): Module = module { }

fun getOneTimeLoginModule(scope: ModuleBuilderScope): Module = scope.renreLixModule

fun appModule(provider: ApiProvider): Module = module {
    // The tickets screen's wallet cards (modules/WalletScreensModule.kt).
    includes(getWalletScreensModule())
    // Moshi with the app's adapters and the JSON parser over it.
    includes(app.di6.appModule)
    // The home feed, from the definitions of app.di4: the loader the splash prefetches with and
    // what it is made of.
    factory(definition = ProvideYyA) bind SuspendFetcher::class
    factory(definition = app.di4.ProvideG60Q) bind app.visibility.VisibilityTracker::class
    factory(definition = ProvideYyO) bind FeedCarouselPageLoader::class
    factory(definition = ProvideYyE) bind FeedCarouselLoader::class
    factory(definition = ProvideDkC(provider))
    factory(definition = ProvideFeedApi(provider))
    factory(definition = ProvideStoriesApi(provider))
    factory(definition = ProvideZkClient) bind FeedCarouselApi::class
    factory(definition = ProvideZkViewer) bind StoriesApi2::class
    factory(definition = ProvideEkO) bind StoryApi::class
    single(definition = ProvideTrackerA)
    single(definition = ProvideTrackerC)
    factory(definition = ProvideJzM) bind CarouselsFilter::class
    factory(definition = ProvideJzB) bind FeedCategoryFilter::class
    factory(definition = ProvideDzB) bind FeedItemFilter::class
    factory(definition = ProvideDzD) bind CategoryFilter::class
    factory(definition = ProvideJzT) bind LimitProvider::class
    factory(definition = DefaultSettingsFactory) bind CityProvider::class
    factory<EncourageToSearchModuleFeatureChecker> { ExperimentGateImpl(get()) }
    // Whether the search's plan results show their session dates (SearchedPlanItemContentView asks it).
    factory<searchplan.SessionDateFeature> { searchplan.ExperimentSessionDateFeature(get()) }
    // Whether a plan's deep links open its web page (deeplink2.DeepLink2.create asks it).
    factory { plan.web.PlanForceOpenWebFeatureChecker(get()) }
    // The deep-link handler that the splash and the home screen build for their activity.
    single<deeplink.DeeplinkHandlerFactory> { purchase.factory.PurchasePresenterFactory }
    factory { ShouldShowLegalInformation() }
    // The user API the one-time login signs in with (app.di4.RenreLixModule).
    factory(definition = ServiceProviderFactory(provider))
    factory { get<Retrofit>(NetworkModuleNoAuthHolder).create(LegalApi::class.java) }
}

fun getFavoritesModule(provider: FavoritesApiProvider): Module = provider.favoritesModule()

// The checkout part's pricing, quantity and selection rules, as app.di4's services module lists them.
fun getCheckoutModule(component: CheckoutComponent): Module = module {
    includes(checkout.di.purchaseFlowModule, getProcessOutModule(), getStripeCheckoutModule(), getSearchScreenModule(), getTicketDetailModule(), getPaymentMethodInputModule(), getPaymentSummaryModule())
    factory { PlanDetailUseCase(get()) } bind PlanRepository::class
    factory { PlanListUseCase(get()) } bind PlanListFacade::class
    // Whether the summary's session header shows crossed-out prices (app.checkout2.CheckoutSessionViewModel).
    factory { app.planselector.SessionStrikethroughPriceChecker(get()) }
    // Whether a plan's session selector shows the sessions' details (app.plan.addons.AddOnsViewModel, selector.SelectorScrollView).
    factory { app.planselector.DetailedMultiSessionSelectorFilter(get()) }
    // Whether the time selector shows its chevrons (selector.SelectorScrollView's time items).
    factory { featureflags.TimeSelectorChevronsFeatureChecker(get()) }
    factory { app.selector.DetailedSelectorChecker(get()) }
    factory { DependencyErrorChecker() }
    factory { QuantityMatchingErrorChecker(get()) }
    factory { SelectorErrorChecker(get(), get(), get(), get()) } bind SelectionErrorChecker::class
    factory { SharedAvailabilityChecker() }
    factory { ItemPriceCalculator(get(), get(), get()) } bind PriceCalculator::class
    factory { MatchingSessionTypesUseCase(get()) }
    factory { FixedAmountPerTicketUseCaseImpl() } bind FixedAmountPerTicketUseCase::class
    factory { PercentageOverBasePriceUseCaseImpl() } bind PercentageOverBasePriceUseCase::class
    factory { ItemQuantityCalculator() }
    factory { QuantityRuleApplierImpl(get()) } bind QuantityRuleApplier::class
    // Waits for a paid cart's booking (PaymentViewModel asks for it).
    factory { PaymentBookingServiceFactory() }
    // The installment plans of a card payment's cart (PaymentViewModel asks for it).
    factory { checkout.payment.InstallmentPlanUseCase(get(), get()) }
    // The rest of what PaymentViewModel asks for: the selector gate, the card logos, purchase tracking, the Pix
    // intent and the booking poll; and ProcessOut's 3-D Secure step as app/injection/AppModules.kt registers it
    // (its environment is the sandbox only in a debug build with debug values, which DebugFlagQualifier says this isn't).
    factory { checkout.eligibility.SelectorRedesignGate(get()) }
    factory { checkout.payment.CardPaymentMethodLogosResolver(get()) }
    factory { checkout.payment.PurchaseTrackingUseCase(app.support.IdGenerator(), get(), get()) }
    factory { checkout.pix.PaymentIntentLoader(get()) }
    factory { checkout.pricing.BookUseCase(get()) }
    factory { app.threeds2.ThreeDsServiceFactory(com.garvatro.threeds.Environment.PRODUCTION) }
    factory { processout.ProcessOutCardPaymentRepository(get(), get(), get()) }
    // The payment methods a cart can be paid with in its plan's country (the add-payment-method screen asks for them).
    factory<checkout.payment.PaymentMethodsInfoSource> { checkout.payment.PaymentMethodsInteractor(get(), checkout.eligibility.InstallmentsMxChecker(get())) }
    // A card added on that screen, made with the gateway of the cart's card method behind the captcha: Stripe, or
    // ProcessOut (its gateway, or Stripe's behind its two experiments), PayU's web form and Jalvenex's form, the last
    // two as app/payment/modules/PaymentModule.kt and app/checkout/di2/CheckoutModule.kt (out) bind them.
    factory<checkout.payment.CardPaymentService> {
        val experiments = get<experiment.ExperimentManager>()
        checkout.payment.PaymentConfirmUseCase(
            get(), get(), checkout.processout.ProcessOutPaymentRepository(get()),
            payu.PayUCardPaymentUseCaseImpl(get()),
            app.payment3.JalvenexCardPaymentUseCase(get()),
            checkout.eligibility.PaymentMethodEligibility(experiments, get()), checkout.eligibility.PaymentEligibility(experiments, get()),
            get(), checkout.eligibility.InstallmentsMxChecker(experiments),
        )
    }
    // The payment selector sheet's list, on the sheet's params (app.checkout.methods.PaymentSelectorRoute asks for it).
    viewModel(definition = app.checkout.di.PaymentMethodsViewModelFactory)
    // The payment options of a cart, each method through its first gateway (PaymentViewModel and the payment-method
    // selector ask for them): the saved cards of Stripe, ProcessOut, PayU and Jalvenex, Braintree's PayPal accounts,
    // Google Pay and the alternative methods, behind their experiments.
    factory<checkout.payment.CheckoutOptionsSource> {
        val experiments = get<experiment.ExperimentManager>()
        val kcpButtons = checkout.eligibility.KcpButtonsChecker(experiments)
        checkout.payment.PaymentMethodsLoader(
            get(), get(), checkout.processout.DefaultProcessOutPaymentOptionSource(get()),
            payu.PaymentMethodsProviderImpl(get()),
            app.payment3.GetPaymentMethodsUseCaseImpl(get()),
            checkout.GooglePayStripeUseCase(get(), get()), app.paypal.BraintreePayPalUseCase(get(), get()),
            checkout.eligibility.ProcessOutWalletGate(experiments), get(), get(), checkout.eligibility.PayUUpiPolicy(experiments),
            checkout.eligibility.StripeElementGate(listOf(checkout.eligibility.BlikP24Eligibility(experiments))),
            payment.cards.GetProcessOutWalletsUseCase(get(), kcpButtons), payment.cards.GetGatewayDefaultsUseCase(),
            payment.cards.GetProcessOutDetailsUseCase(get(), kcpButtons), payment.cards.GetProcessOutMethodsUseCase(get(), kcpButtons),
            app.checkout.phonepe.PaymentMethodMapper(checkout.eligibility.PhonePeCheckoutGate(experiments)),
            checkout.eligibility.InstallmentsMxChecker(experiments),
        )
    }
    // The payment methods and booking results of a cart, which PaymentBookingService asks for.
    factory<app.payment.repository.PaymentRepository> {
        val experiments = get<experiment.ExperimentManager>()
        payment.checkout.PaymentMethodsRepository(
            payment.methods2.CheckoutPricingRepository(app.checkout.di.AvailablePaymentMethodsInfoStoreFactory(this, it), checkout.eligibility.LocalCacheGate(experiments)),
            payment.remote.PaymentRepository(get<Retrofit>(NetworkModuleAuthHolder).create(com.jalverex.fever.data.api.PaymentApi::class.java)),
            app.payment.mapper.AvailablePaymentMethodsInfoDomainMapper(
                get<session.SessionPreferences>().debugEndpoint,
                androidContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0,
            ),
            payment.methods2.PreferencesGatewayAccountStore(get(app.tags.NamedTagL)),
            listOf(
                checkout.eligibility.KcpButtonsChecker(experiments), checkout.eligibility.InstallmentsMxChecker(experiments),
                checkout.eligibility.ProcessOutWalletGate(experiments), checkout.eligibility.PayUUpiPolicy(experiments),
                checkout.eligibility.PhonePeCheckoutGate(experiments),
                checkout.eligibility.StripeElementGate(listOf(checkout.eligibility.BlikP24Eligibility(experiments))),
            ),
            get(),
        )
    }
    // Adding a PayPal account through Braintree (the add-payment-method screen asks for it), as app/di7/PaymentModules.kt
    // registers it: the client token of a cart and the saved PayPal accounts, and one Braintree client at a time.
    factory<app.paypal.PaypalAccountCreator> { app.paypal.BraintreePaypalAccountCreator(get()) }
    factory<payment.repository.PaymentRepository> { payment.repository.PaymentRepositoryImpl(get()) }
    factory { app.checkout.braintree.BraintreeClientProxy(get()) }
    single { app.checkout.braintree.BraintreeClientFactory(get()) }
    single { app.checkout.braintree.BraintreeClientFactory.BraintreeClientWrapperFactory(androidContext() as android.app.Application, braintreeService = get()) }
    single { app.checkout.braintree.BraintreePaymentHandlerFactory() }
    // The add-payment-method screen's scope, whose LifecycleTracker binds the scope's payment services to the screen.
    scope<com.jalverex.fever.plans.ui.activity.AddPaymentMethodActivity> { scoped { app.tracking.LifecycleTracker(getAll()) } }
}
