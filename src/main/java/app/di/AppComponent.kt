/*
 * Builds and hands out the app's shared services. On construction it runs the startup steps in a
 * fixed order, then serves each dependency through an override of AppDependencies. Objects come
 * from three sources: Koin's global container, Retrofit API proxies created from
 * NetworkComponent's shared Retrofit instance and wrapped in remote data sources and repositories,
 * and objects built here directly. Properties declared with by lazy are built once, on first
 * request, and shared after that, while providers written as plain functions build a new object on
 * every call. Koin must be started before construction, and NetworkComponent is initialized in
 * init before any API proxy can be created.
 */
package app.di

import analytics.AnalyticsTracker
import appshortcuts.ShortcutManager
import appshortcuts.ShortcutManagerImpl
import auth.AuthManager
import cache.CacheManager
import cartstate.CartStateHolder
import checkout.CheckoutRepository
import checkout.CheckoutRepositoryImpl
import checkoutdata.CheckoutLocalDataSource
import com.jalverex.fever.FeverApplication
import com.jalverex.fever.weltania.data.api.WeltaNiaApi
import com.jalverex.fever.data.api.CaptchaApi
import com.jalverex.fever.data.api.LoginApi
import com.jalverex.fever.data.api.LoyaltyApi
import com.jalverex.fever.data.api.PaymentApi
import com.jalverex.fever.data.api.PlanApi
import com.jalverex.fever.data.api.RatePlanApi
import com.jalverex.fever.data.api.ShopApi
import com.jalverex.fever.data.api.SocialUserApi
import com.jalverex.fever.data.api.UserApi
import com.jalverex.fever.data.api.UserTicketsApi
import com.jalverex.fever.data.api.VouchersApi
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import com.jalverex.fever.feature.checkout.stripe.data.api.StripeApi
import com.jalverex.fever.onboarding.data.datasources.remote.api.CityApi
import com.jalverex.fever.onboarding.data.datasources.remote.api.OnBoardingApi
import com.jalverex.fever.ticket.order.data.datasource.remote.api.OrderApi
import commands.CommandHandler
import commands.DefaultCommandHandler
import commands.InternalCommandRouter
import config.AppConfig
import consent.ConsentRepository
import consent.ConsentRepositoryImpl
import contacts.ContactsService
import currency.CurrencyFormatter
import app.data.repository.CaptchaRepositoryImpl
import data.ConfigurationRepositoryImpl
import data.LoginRepositoryImpl
import data.LoyaltyRepositoryImpl
import data.PlanRepositoryImpl
import app.data.repository.RatePlanRepositoryImpl
import app.data.repository.ShopRepositoryImpl
import app.data.repository.SocialUserRepositoryImpl
import data.UserRepositoryImpl
import data.UserTicketsRepositoryImpl
import data.VouchersRepositoryImpl
import datadog.DatadogConfigurationDefaults
import datadog.DatadogConfigurationFactory
import datadog.DatadogConfigurationProvider
import app.telemetry.DatadogPreferences
import datadog.config.DatadogConfiguration
import datadogsetup.DatadogManager
import datasources.CaptchaDataSource
import datasources.LoginDataSource
import datasources.LoyaltyDataSource
import datasources.PlanDataSource
import datasources.RatePlanDataSource
import datasources.ShopDataSource
import datasources.SocialUserDataSource
import datasources.UserDataSource
import datasources.UserTicketsDataSource
import datasources.VouchersDataSource
import deeplinks.DeepLinkParser
import deeplinks.DeepLinkParserImpl
import dependencies.AppDependencies
import device.DeviceIdProvider
import domain.AppSettingsRepository
import domain.CaptchaRepository
import domain.ConfigurationRepository
import api.LoginRepository
import domain.LoyaltyRepository
import domain.NotificationsRepository
import domain.PlanRepository
import api.RatePlanRepository
import domain.ShopRepository
import domain.SocialUserRepository
import app.data.repository.UserRepository
import domain.UserTicketsRepository
import domain.VouchersRepository
import downloads.DownloadRepository
import downloads.DownloadRepositoryImpl
import downloads.DownloadStorage
import environment.EnvironmentProvider
import events.EventLogger
import experiments.ExperimentsManager
import favorites.FavoritesManager
import featureflags.FeatureFlagsRepository
import featureflags.FeatureFlagsRepositoryImpl
import filters.FiltersRepository
import filters.FiltersRepositoryImpl
import help.HelpCenter
import help.HelpCenterImpl
import hv0.c1_2
import hv0.i0_2
import image.ImageLoader
import initializers.ApplicationInitializer
import app.sdk.KeyedSdkInitializer
import app.sdk.MarketingCloudInitializer
import app.sdk.PushInitializer
import invites.InviteService
import lifecycle.ActivityOrchestrator
import location.LocationProvider
import login.LoginProvider
import loyalty.LoyaltyProvider
import loyaltybalance.LoyaltyBalanceUseCase
import loyaltybalance.LoyaltyBalanceUseCaseImpl
import loyaltytracking.LoyaltyEventTracker
import loyaltytracking.LoyaltyEventTrackerImpl
import loyaltytracking.LoyaltyScreenTracker
import loyaltytracking.LoyaltyScreenTrackerImpl
import map.MapRepository
import mapdata.MapRepositoryFactory
import media.MediaRepository
import media.MediaRepositoryImpl
import modules.CartModule
import modules.CartModuleImpl
import modules.ModuleInitializer
import monitoring.MonitoringManager
import navigation.AppNavigator
import network.NetworkComponent
import network.NetworkModuleConfiguration
import notifications.NotificationsApiClient
import onboardingdata.CityRepositoryImpl
import onboardingdata.OnBoardingRepository
import city2.CityRepository
import onboardingremote.CityRemoteDataSource
import onboardingremote.OnBoardingRemoteDataSource
import onboardingsources.CityDataSource
import onboardingsources.OnBoardingDataSource
import orderdata.OrderRepository
import orderdata.OrderRepositoryImpl
import orderremote.OrderDataSource
import orderremote.OrderRemoteDataSource
import org.koin.core.context.GlobalContext
import paymentdata.PaymentRepositoryImpl
import paymentdomain.PaymentRepository
import pricing.PriceTracker
import profile.ProfileRepository
import profile.ProfileService
import profiledata.ProfileRepositoryImpl
import profiledata.ProfileServiceImpl
import profilemappers.ProfileMapperImpl
import profilemapping.ProfileMapper
import profilesources.ProfileDataSources
import profilestorage.LocalProfileStore
import profilestorage.SecureProfileStore
import providers.AppComponentProvider
import push.PushEventTracker
import push.PushService
import app.deeplink.SalesforcePushHandler
import app.deeplink.SfmcPushService
import qualifiers.FlagQualifier
import questionsdata.BookingQuestionsRepository
import questionsdata.BookingQuestionsRepositoryImpl
import questionsremote.WeltaNiaDataSource
import questionsremote.WeltaNiaRemoteDataSource
import rating.RatingManager
import rating.RatingManagerImpl
import referral.ReferralRepository
import referral.ReferralRepositoryImpl
import reminders.ReminderScheduler
import remote.CaptchaRemoteDataSource
import remote.LoginRemoteDataSource
import remote.LoyaltyRemoteDataSource
import remote.PlanRemoteDataSource
import remote.RatePlanRemoteDataSource
import remote.ShopRemoteDataSource
import remote.SocialUserRemoteDataSource
import remote.UserRemoteDataSource
import remote.UserTicketsRemoteDataSource
import remote.VouchersRemoteDataSource
import reviews.ReviewsRepository
import reviewsdata.ReviewsRepositoryFactory
import rewards.PointsUseCase
import rewards.PointsUseCaseImpl
import rewards.RewardsUseCase
import rewards.RewardsUseCaseImpl
import search.SearchRepository
import search.SearchRepositoryImpl
import security.KeyStoreManager
import session.SessionManager
import settings.PaymentSettings
import app.deeplink.ShareHelper
import storage.UserPreferences
import stripe.StripeRepositoryImpl
import theme.ThemeManager
import ticketing.TicketDateFormatter
import ticketing.TicketFormatter
import ticketing.TicketPriceFormatter
import tickets.TicketManager
import tickets.TicketManagerImpl
import tickets.TicketStorage
import time.SystemTimeProvider
import tracking.ScreenTracker
import trackingfactory.TrackerFactory
import user.UserProvider
import vouchers.VouchersProvider
import wallets.WalletDataProvider
import wallets.WalletInteractor
import walletsdata.WalletDataProviderImpl
import walletsdata.WalletInteractorImpl

/**
 * Implements AppDependencies by resolving each dependency once per AppComponent instance, so
 * callers should share a single AppComponent to get shared instances.
 */
class AppComponent(
    application: FeverApplication,
) : AppDependencies {

    /**
     * Assigned before the init block runs, because Kotlin runs initializers and init blocks in
     * declaration order; init therefore sees a non-null application through both this field and
     * appRef.
     */
    private val appInstance: FeverApplication = application

    /**
     * Holds the same application object as appInstance; provideApplication returns this field,
     * which init already relies on when it initializes NetworkComponent.
     */
    private val appRef: FeverApplication = application

    /**
     * Runs before every property declared below it, including the delegates behind the by lazy
     * fields. Code reached from here must not read any of those properties or mainScope,
     * userPreferences or downloadStorage, because they are not yet assigned. The steps that follow
     * only use Koin, singletons and small helper functions. Every GlobalContext.get() call throws
     * if Koin has not been started, so Koin must be running before this class is constructed.
     */
    init {
        // Resolved from Koin rather than built here, so the initializer's own dependencies come
        // from the Koin modules.
        val applicationInitializer = GlobalContext.get().get<ApplicationInitializer>()
        // The Boolean is looked up by FlagQualifier; without the qualifier Koin would look for an
        // unqualified Boolean definition instead.
        applicationInitializer.initialize(application, GlobalContext.get().get<Boolean>(FlagQualifier))
        // Monitoring is initialized before the network stack, so it is in place by the time
        // networking starts.
        MonitoringManager.getInstance().initialize(application)
        // Must come before any retrofit() call: every lazy API property and API helper below reads
        // NetworkComponent's Retrofit instance. AppComponentProvider receives this while
        // construction is still in progress, so anything it calls back into during initialize
        // would meet the unassigned fields described above.
        NetworkComponent.getInstance().initialize(
            provideApplication(),
            NetworkModuleConfiguration(GlobalContext.get().get<SessionManager>(), AppComponentProvider(this)),
        )
        // Resolved eagerly so the tracker exists before any feature asks for it.
        GlobalContext.get().get<AnalyticsTracker>()
        // The configuration is built fresh through datadogConfigurationProvider, which combines
        // the stored preferences with defaults that carry the app version.
        DatadogManager.getInstance().initialize(application, datadogConfiguration(), false)
        // Registers the orchestrator against the application so it can follow activities from
        // startup on.
        ActivityOrchestrator.getInstance().register(application)
        // Last step, so the router gets its handler only after monitoring, networking and
        // analytics are set up; commandHandler returns the shared DefaultCommandHandler object.
        InternalCommandRouter.getInstance().setHandler(commandHandler())
    }

    /**
     * Built on first request and then shared by every provideCartModule caller.
     * isNotProdEnvironment is evaluated only once, at that moment. The set holds three module
     * initializers; MarketingCloudInitializer receives the Koin-resolved PaymentSettings through
     * providePaymentSettings.
     */
    private val cartModuleImpl: CartModuleImpl by lazy {
        CartModuleImpl(
            appInstance,
            isNotProdEnvironment(),
            setOf<ModuleInitializer>(
                KeyedSdkInitializer(),
                MarketingCloudInitializer(providePaymentSettings()),
                PushInitializer(),
            ),
        )
    }

    /**
     * Each Koin-backed lazy field asks the container once and then keeps the result, so a
     * definition Koin would hand out anew on each request still yields one instance per
     * AppComponent here.
     */
    private val experimentsManager: ExperimentsManager by lazy { GlobalContext.get().get<ExperimentsManager>() }

    private val themeManager: ThemeManager by lazy { GlobalContext.get().get<ThemeManager>() }

    /**
     * sessionCache and persistentCache are resolved by the same type with no qualifier, so each
     * gets whatever Koin returns for an unqualified CacheManager request.
     */
    private val sessionCache: CacheManager by lazy { GlobalContext.get().get<CacheManager>() }

    private val persistentCache: CacheManager by lazy { GlobalContext.get().get<CacheManager>() }

    private val imageLoader: ImageLoader by lazy { GlobalContext.get().get<ImageLoader>() }

    private val locationProvider: LocationProvider by lazy { GlobalContext.get().get<LocationProvider>() }

    private val cartStateHolder: CartStateHolder by lazy { GlobalContext.get().get<CartStateHolder>() }

    /**
     * One instance serves provideLoyaltyRepository and provideLoyaltyProvider, so both interfaces
     * see the same repository state. It refers to loyaltyDataSource, which is declared further
     * down; that works because lazy values are only computed after construction has finished.
     */
    private val loyaltyRepositoryImpl: LoyaltyRepositoryImpl by lazy {
        LoyaltyRepositoryImpl(loyaltyDataSource)
    }

    private val loyaltyApi: LoyaltyApi by lazy {
        // Creates the Retrofit proxy for this interface. This is safe only because the first
        // access happens after init has initialized NetworkComponent; the other API fields follow
        // the same pattern.
        NetworkComponent.getInstance().retrofit().create(LoyaltyApi::class.java)
    }

    private val loyaltyDataSource: LoyaltyDataSource by lazy { LoyaltyRemoteDataSource(loyaltyApi) }

    /**
     * Receives AppConfig from Koin at first access, along with the remote city data source.
     */
    private val cityRepository: CityRepository by lazy {
        CityRepositoryImpl(cityDataSource, provideAppConfig())
    }

    private val cityApi: CityApi by lazy {
        NetworkComponent.getInstance().retrofit().create(CityApi::class.java)
    }

    private val cityDataSource: CityDataSource by lazy { CityRemoteDataSource(cityApi) }

    /**
     * Shared by provideUserProvider and provideUserRepository, and also passed into each new
     * checkout repository, so all of them use one user repository.
     */
    private val userRepositoryImpl: UserRepositoryImpl by lazy { UserRepositoryImpl(userDataSource) }

    private val appSettingsRepository: AppSettingsRepository by lazy {
        GlobalContext.get().get<AppSettingsRepository>()
    }

    private val notificationsRepository: NotificationsRepository by lazy {
        GlobalContext.get().get<NotificationsRepository>()
    }

    private val userApi: UserApi by lazy {
        NetworkComponent.getInstance().retrofit().create(UserApi::class.java)
    }

    /**
     * provideDispatcher returns mainScope, a non-lazy field declared further down; reading it here
     * is safe because this lazy runs only after construction.
     */
    private val userDataSource: UserDataSource by lazy { UserRemoteDataSource(userApi, provideDispatcher()) }

    private val paymentApi: PaymentApi by lazy {
        NetworkComponent.getInstance().retrofit().create(PaymentApi::class.java)
    }

    /**
     * Public, and also used by stripeRepository, so there is one PaymentApiV2 proxy.
     */
    val paymentApiV2: PaymentApiV2 by lazy {
        NetworkComponent.getInstance().retrofit().create(PaymentApiV2::class.java)
    }

    /**
     * Built on the older PaymentApi proxy, not on paymentApiV2.
     */
    private val paymentRepository: PaymentRepository by lazy { PaymentRepositoryImpl(paymentApi) }

    private val socialUserApi: SocialUserApi by lazy {
        NetworkComponent.getInstance().retrofit().create(SocialUserApi::class.java)
    }

    private val socialUserDataSource: SocialUserDataSource by lazy { SocialUserRemoteDataSource(socialUserApi) }

    private val socialUserRepository: SocialUserRepository by lazy {
        SocialUserRepositoryImpl(socialUserDataSource)
    }

    private val shopRepository: ShopRepository by lazy { ShopRepositoryImpl(shopDataSource) }

    /**
     * Serves both provideVouchersProvider and provideVouchersRepository as one instance.
     */
    private val vouchersRepositoryImpl: VouchersRepositoryImpl by lazy {
        VouchersRepositoryImpl(vouchersDataSource)
    }

    private val loginApi: LoginApi by lazy {
        NetworkComponent.getInstance().retrofit().create(LoginApi::class.java)
    }

    private val captchaApi: CaptchaApi by lazy {
        NetworkComponent.getInstance().retrofit().create(CaptchaApi::class.java)
    }

    private val captchaDataSource: CaptchaDataSource by lazy { CaptchaRemoteDataSource(captchaApi) }

    /**
     * Named arguments pass the remote data source and AppConfig, which is resolved from Koin once,
     * when this value is first built.
     */
    private val userTicketsRepository: UserTicketsRepository by lazy {
        UserTicketsRepositoryImpl(
            userTicketsDataSource = userTicketsDataSource,
            appConfig = provideAppConfig(),
        )
    }

    private val orderApi: OrderApi by lazy {
        NetworkComponent.getInstance().retrofit().create(OrderApi::class.java)
    }

    private val orderDataSource: OrderDataSource by lazy { OrderRemoteDataSource(orderApi) }

    /**
     * Chains order API, then remote data source, then repository; all three are created together
     * on the first provideOrderRepository call.
     */
    private val orderRepository: OrderRepository by lazy { OrderRepositoryImpl(orderDataSource) }

    private val shopApi: ShopApi by lazy {
        NetworkComponent.getInstance().retrofit().create(ShopApi::class.java)
    }

    private val vouchersApi: VouchersApi by lazy {
        NetworkComponent.getInstance().retrofit().create(VouchersApi::class.java)
    }

    private val shopDataSource: ShopDataSource by lazy { ShopRemoteDataSource(shopApi) }

    private val vouchersDataSource: VouchersDataSource by lazy { VouchersRemoteDataSource(vouchersApi) }

    private val userTicketsApi: UserTicketsApi by lazy {
        NetworkComponent.getInstance().retrofit().create(UserTicketsApi::class.java)
    }

    private val userTicketsDataSource: UserTicketsDataSource by lazy {
        UserTicketsRemoteDataSource(userTicketsApi)
    }

    private val ratePlanApi: RatePlanApi by lazy {
        NetworkComponent.getInstance().retrofit().create(RatePlanApi::class.java)
    }

    /**
     * Returned directly by provideRatePlanDataSource, so the repository below and any external
     * caller share this one data source.
     */
    private val ratePlanRemoteSource: RatePlanDataSource by lazy { RatePlanRemoteDataSource(ratePlanApi) }

    private val ratePlanRepository: RatePlanRepository by lazy {
        // Goes through provideRatePlanDataSource instead of reading ratePlanRemoteSource directly;
        // both currently give the same instance.
        RatePlanRepositoryImpl(provideRatePlanDataSource())
    }

    private val planApi: PlanApi by lazy {
        NetworkComponent.getInstance().retrofit().create(PlanApi::class.java)
    }

    private val planDataSource: PlanDataSource by lazy { PlanRemoteDataSource(planApi) }

    private val planRepository: PlanRepository by lazy { PlanRepositoryImpl(planDataSource) }

    /**
     * Created once from the application and shared by every PushEventTracker that
     * providePushEventTracker builds.
     */
    private val eventLogger: EventLogger by lazy { EventLogger.create(appInstance) }

    private val paymentSettings: PaymentSettings by lazy { GlobalContext.get().get<PaymentSettings>() }

    /**
     * Built once with a new SalesforcePushHandler and the Koin AppConfig, then returned by every
     * providePushService call.
     */
    private val pushService: PushService by lazy {
        SfmcPushService(SalesforcePushHandler(), provideAppConfig())
    }

    private val ticketStorage: TicketStorage by lazy { GlobalContext.get().get<TicketStorage>() }

    /**
     * Assigned from c1_2.b() when this line runs in the constructor, after init, and returned by
     * provideDispatcher.
     */
    private val mainScope: i0_2 = c1_2.b()

    private val ioScope: i0_2 = c1_2.a()

    /**
     * Reaches its data source through a lazy field declared just below; the order of the two
     * declarations does not matter because neither is read during construction.
     */
    private val onBoardingRepository: OnBoardingRepository by lazy {
        OnBoardingRepository(onBoardingDataSource)
    }

    private val onBoardingDataSource: OnBoardingDataSource by lazy {
        // onBoardingApi creates a new Retrofit proxy on each call, but this lazy calls it only
        // once.
        OnBoardingRemoteDataSource(onBoardingApi())
    }

    private val weltaNiaRepository: BookingQuestionsRepository by lazy {
        // weltaNiaDataSource builds a new remote data source and API proxy each time it is called;
        // here that happens once.
        BookingQuestionsRepositoryImpl(weltaNiaDataSource())
    }

    /**
     * walletDataProvider calls provideProfileRepository, which builds a new ProfileRepositoryImpl
     * on each call; this lazy keeps the first one for the life of the component.
     */
    private val walletInteractor: WalletInteractor by lazy { WalletInteractorImpl(walletDataProvider()) }

    val stripeApi: StripeApi by lazy {
        NetworkComponent.getInstance().retrofit().create(StripeApi::class.java)
    }

    /**
     * Combines the two public payment-related proxies, paymentApiV2 and stripeApi.
     */
    private val stripeRepository: StripeRepositoryImpl by lazy {
        StripeRepositoryImpl(paymentApiV2, stripeApi)
    }

    /**
     * Created eagerly in the constructor, after init, and public; secureProfileStore passes this
     * same instance into every store it builds.
     */
    val userPreferences: UserPreferences = UserPreferences(application)

    private val deviceIdProvider: DeviceIdProvider by lazy { GlobalContext.get().get<DeviceIdProvider>() }

    /**
     * Built once, but profileDataSources creates new secure and local profile stores each time it
     * runs; the service keeps the ones made at its first access.
     */
    private val profileService: ProfileService by lazy {
        ProfileServiceImpl(profileDataSources(), provideAppConfig(), profileMapper())
    }

    private val mediaRepository: MediaRepository by lazy { MediaRepositoryImpl(appInstance) }

    /**
     * Created eagerly and shared by every DownloadRepositoryImpl that provideDownloadRepository
     * returns.
     */
    private val downloadStorage: DownloadStorage = DownloadStorage(application)

    private val favoritesManager: FavoritesManager by lazy { GlobalContext.get().get<FavoritesManager>() }

    private val ticketManager: TicketManager by lazy { TicketManagerImpl(appInstance) }

    /**
     * Builds a new formatter on each call, reading the country and locale providers from
     * EnvironmentProvider together with the shared ticket storage.
     */
    private fun ticketPriceFormatter(): TicketPriceFormatter =
        TicketPriceFormatter(
            EnvironmentProvider.getInstance().countryProvider(),
            EnvironmentProvider.getInstance().localeProvider(),
            provideTicketStorage(),
        )

    private fun ticketDateFormatter(): TicketDateFormatter = TicketDateFormatter()

    // Any base URL other than the production one counts as a non-production environment.
    private fun isNotProdEnvironment(): Boolean =
        provideAppConfig().baseUrl() != "https://services.example/"

    /**
     * Each call creates a new factory, preferences and defaults object and builds a new
     * configuration from them; init calls it once.
     */
    private fun datadogConfiguration(): DatadogConfiguration = datadogConfigurationProvider().create()

    /**
     * Unlike the lazy API fields, this creates a new proxy on every call, so callers should hold
     * on to the result.
     */
    private fun onBoardingApi(): OnBoardingApi =
        NetworkComponent.getInstance().retrofit().create(OnBoardingApi::class.java)

    private fun weltaNiaApi(): WeltaNiaApi =
        NetworkComponent.getInstance().retrofit().create(WeltaNiaApi::class.java)

    private fun weltaNiaDataSource(): WeltaNiaDataSource =
        WeltaNiaRemoteDataSource(weltaNiaApi())

    private fun profileMapper(): ProfileMapper = ProfileMapperImpl()

    private fun localProfileStore(): LocalProfileStore = LocalProfileStore(appInstance, SystemTimeProvider)

    /**
     * The same version literal is also passed directly to DatadogConfigurationFactory below, so
     * the two places must be changed together.
     */
    private fun datadogDefaults(): DatadogConfigurationDefaults =
        DatadogConfigurationDefaults(appVersion = "5.111.0")

    private fun datadogConfigurationProvider(): DatadogConfigurationProvider =
        DatadogConfigurationFactory(datadogPreferences(), datadogDefaults(), "5.111.0")

    private fun datadogPreferences(): DatadogPreferences = DatadogPreferences()

    /**
     * Builds a new store on each call; the store reads the eager userPreferences, the Koin-backed
     * device id provider and the KeyStoreManager resolved from Koin.
     */
    private fun secureProfileStore(): SecureProfileStore =
        SecureProfileStore(
            appInstance,
            userPreferences,
            provideDeviceIdProvider(),
            GlobalContext.get().get<KeyStoreManager>(),
            SystemTimeProvider,
        )

    /**
     * Creates a new remote data source on each call around the shared loginApi proxy.
     */
    private fun loginDataSource(): LoginDataSource = LoginRemoteDataSource(loginApi)

    private fun commandHandler(): CommandHandler = DefaultCommandHandler

    /**
     * Returns the lazily built shared service; the first call builds its secure and local profile
     * stores.
     */
    override fun provideProfileService(): ProfileService = profileService

    /**
     * Pairs a new secure store with a new local store on each call; the only internal caller is
     * the lazy profileService.
     */
    fun profileDataSources(): ProfileDataSources = ProfileDataSources(secureProfileStore(), localProfileStore())

    override fun provideNavigator(): AppNavigator = AppNavigator

    override fun provideVouchersProvider(): VouchersProvider = vouchersRepositoryImpl

    override fun provideShareHelper(): ShareHelper = ShareHelper()

    override fun provideShopRepository(): ShopRepository = shopRepository

    /**
     * Built anew on each call. The repository is shared, but loyaltyScreenTracker creates a new
     * tracker each time.
     */
    override fun provideRewardsUseCase(): RewardsUseCase =
        RewardsUseCaseImpl(provideLoyaltyRepository(), loyaltyScreenTracker())

    override fun provideCityRepository(): CityRepository = cityRepository

    override fun provideDeepLinkParser(): DeepLinkParser = DeepLinkParserImpl()

    /**
     * New on each call; only the ticket storage is shared.
     */
    fun checkoutLocalDataSource(): CheckoutLocalDataSource =
        CheckoutLocalDataSource(ticketStorage = provideTicketStorage())

    /**
     * New on each call, built on NetworkComponent's Retrofit instance and on mainScope from
     * provideDispatcher.
     */
    override fun provideFeatureFlagsRepository(): FeatureFlagsRepository =
        FeatureFlagsRepositoryImpl(NetworkComponent.getInstance().retrofit(), provideDispatcher())

    override fun provideLoyaltyBalanceUseCase(): LoyaltyBalanceUseCase =
        LoyaltyBalanceUseCaseImpl(provideLoyaltyRepository())

    /**
     * New tracker on each call; all of them log through the one eventLogger.
     */
    override fun providePushEventTracker(): PushEventTracker = PushEventTracker(eventLogger)

    override fun provideUserProvider(): UserProvider = userRepositoryImpl

    override fun provideTicketManager(): TicketManager = ticketManager

    override fun providePlanRepository(): PlanRepository = planRepository

    override fun provideRatePlanRepository(): RatePlanRepository = ratePlanRepository

    override fun providePaymentSettings(): PaymentSettings = paymentSettings

    /**
     * Each call wraps a new ProfileRepositoryImpl.
     */
    fun walletDataProvider(): WalletDataProvider = WalletDataProviderImpl(provideProfileRepository())

    override fun provideLoyaltyRepository(): LoyaltyRepository = loyaltyRepositoryImpl

    override fun provideUserTicketsRepository(): UserTicketsRepository = userTicketsRepository

    /**
     * New on each call, built from a fresh Koin lookup of AppConfig.
     */
    override fun provideConfigurationRepository(): ConfigurationRepository =
        ConfigurationRepositoryImpl(provideAppConfig())

    override fun provideSearchRepository(): SearchRepository = SearchRepositoryImpl()

    override fun provideReviewsRepository(): ReviewsRepository =
        ReviewsRepositoryFactory.create(NetworkComponent.getInstance().retrofit())

    /**
     * Assembled anew on each call. The ticket storage, Koin CurrencyFormatter, shared user
     * repository and EnvironmentProvider locale provider are collected first, then passed partly
     * by position and partly by name.
     */
    override fun provideCheckoutRepository(): CheckoutRepository {
        val checkoutLocalDataSource = checkoutLocalDataSource()
        val currencyFormatter = GlobalContext.get().get<CurrencyFormatter>()
        val userRepository = provideUserRepository()
        val localeProvider = EnvironmentProvider.getInstance().localeProvider()
        return CheckoutRepositoryImpl(
            checkoutLocalDataSource,
            currencyFormatter,
            localeProvider = localeProvider,
            userRepository = userRepository,
        )
    }

    /**
     * provideLoginRepository and provideLoginProvider each build their own LoginRepositoryImpl and
     * data source, so the two never share repository state.
     */
    override fun provideLoginRepository(): LoginRepository = LoginRepositoryImpl(loginDataSource())

    override fun provideFavoritesManager(): FavoritesManager = favoritesManager

    override fun provideLoyaltyProvider(): LoyaltyProvider = loyaltyRepositoryImpl

    override fun provideExperimentsManager(): ExperimentsManager = experimentsManager

    override fun provideShortcutManager(): ShortcutManager = ShortcutManagerImpl(provideApplication())

    override fun provideConsentRepository(): ConsentRepository = ConsentRepositoryImpl()

    /**
     * Not cached here: each call asks Koin again, so callers get whatever Koin's AppConfig
     * definition returns.
     */
    override fun provideAppConfig(): AppConfig = GlobalContext.get().get<AppConfig>()

    override fun provideVouchersRepository(): VouchersRepository = vouchersRepositoryImpl

    override fun provideUserRepository(): UserRepository = userRepositoryImpl

    override fun provideLocationProvider(): LocationProvider = locationProvider

    override fun provideWeltaNiaRepository(): BookingQuestionsRepository = weltaNiaRepository

    /**
     * New on each call, pairing Koin's AnalyticsTracker with the shared loyalty repository.
     */
    override fun provideLoyaltyEventTracker(): LoyaltyEventTracker =
        LoyaltyEventTrackerImpl(GlobalContext.get().get<AnalyticsTracker>(), provideLoyaltyRepository())

    override fun provideSocialUserRepository(): SocialUserRepository = socialUserRepository

    override fun provideImageLoader(): ImageLoader = imageLoader

    override fun provideApplication(): FeverApplication = appRef

    /**
     * Returns a new instance on every call, unlike most repositories here.
     */
    override fun provideProfileRepository(): ProfileRepository = ProfileRepositoryImpl()

    override fun providePaymentRepository(): PaymentRepository = paymentRepository

    override fun provideSessionCache(): CacheManager = sessionCache

    override fun provideWalletInteractor(): WalletInteractor = walletInteractor

    override fun provideFiltersRepository(): FiltersRepository = FiltersRepositoryImpl()

    override fun provideCartModule(): CartModule = cartModuleImpl

    override fun provideNotificationsRepository(): NotificationsRepository = notificationsRepository

    override fun provideRatePlanDataSource(): RatePlanDataSource = ratePlanRemoteSource

    /**
     * New on each call; the invite and contacts services are resolved from Koin at that moment.
     */
    override fun provideReferralRepository(): ReferralRepository =
        ReferralRepositoryImpl(
            GlobalContext.get().get<InviteService>(),
            GlobalContext.get().get<ContactsService>(),
        )

    override fun provideHelpCenter(): HelpCenter = HelpCenterImpl()

    /**
     * Public and non-cached: each call creates a new screen tracker over the shared loyalty
     * repository.
     */
    fun loyaltyScreenTracker(): LoyaltyScreenTracker =
        LoyaltyScreenTrackerImpl(GlobalContext.get().get<AnalyticsTracker>(), provideLoyaltyRepository())

    override fun providePointsUseCase(): PointsUseCase = PointsUseCaseImpl(provideLoyaltyRepository())

    /**
     * Hands out the value assigned at construction from c1_2.b(), so every dependency that asks
     * for it shares that one object.
     */
    override fun provideDispatcher(): i0_2 = mainScope

    /**
     * Combines the shared downloadStorage with a new PushEventTracker, which still logs through
     * the shared eventLogger.
     */
    override fun provideDownloadRepository(): DownloadRepository =
        DownloadRepositoryImpl(downloadStorage, providePushEventTracker())

    /**
     * Builds a new price tracker on each call from a Koin-resolved CurrencyFormatter.
     */
    override fun providePriceTracker(): PriceTracker =
        TrackerFactory.createPriceTracker(GlobalContext.get().get<CurrencyFormatter>())

    override fun provideRatingManager(): RatingManager = RatingManagerImpl()

    /**
     * New repository on each call over the shared captcha data source and proxy.
     */
    override fun provideCaptchaRepository(): CaptchaRepository = CaptchaRepositoryImpl(captchaDataSource)

    override fun provideOnBoardingRepository(): OnBoardingRepository = onBoardingRepository

    /**
     * Resolved from Koin on each call, not cached here.
     */
    override fun provideAuthManager(): AuthManager = GlobalContext.get().get<AuthManager>()

    override fun provideScreenTracker(): ScreenTracker =
        TrackerFactory.createScreenTracker(GlobalContext.get().get<AnalyticsTracker>())

    /**
     * Calls c1_2.b() again instead of using mainScope, and builds a new client on each call.
     */
    override fun provideNotificationsApiClient(): NotificationsApiClient =
        NotificationsApiClient.create(NetworkComponent.getInstance().retrofit(), c1_2.b())

    /**
     * Each call asks MapRepositoryFactory again, with no caching here.
     */
    override fun provideMapRepository(): MapRepository = MapRepositoryFactory.create()

    override fun provideReminderScheduler(): ReminderScheduler = ReminderScheduler()

    override fun provideMediaRepository(): MediaRepository = mediaRepository

    override fun provideCartStateHolder(): CartStateHolder = cartStateHolder

    override fun provideDeviceIdProvider(): DeviceIdProvider = deviceIdProvider

    override fun provideOrderRepository(): OrderRepository = orderRepository

    override fun provideTicketStorage(): TicketStorage = ticketStorage

    override fun provideThemeManager(): ThemeManager = themeManager

    override fun providePushService(): PushService = pushService

    override fun provideAppSettingsRepository(): AppSettingsRepository = appSettingsRepository

    /**
     * Returns LoginProvider through its own new LoginRepositoryImpl, separate from any instance
     * provideLoginRepository returned.
     */
    override fun provideLoginProvider(): LoginProvider = LoginRepositoryImpl(loginDataSource())

    /**
     * Resolved by the same unqualified CacheManager lookup as sessionCache; see that field.
     */
    override fun providePersistentCache(): CacheManager = persistentCache

    /**
     * Builds new price and date formatters on each call; all of them share the same ticket
     * storage.
     */
    override fun provideTicketFormatter(): TicketFormatter =
        TicketFormatter(ticketPriceFormatter(), ticketDateFormatter(), provideTicketStorage())
}
