package component

import app.debug.DebugPreferences
import android.app.Application
import dependencies.AppDependencies
import dependencies.DependencyHolder
import environment.EnvironmentConfig
import modules.CartModule
import modules.CartModuleImpl
import modules.RecorderInitializer
import session.UserObserver
import com.squareup.moshi.Moshi
import network.NetworkComponent
import network.NetworkModuleConfiguration
import providers.AppComponentProvider
import session.SessionPreferences
import app.resources3.ResourceProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.context.GlobalContext
import app.visibility.DateFormatterUseCase
import image.ImageLoader
import api.LoyaltyRemoteSource
import api.VoucherRemoteDataSource
import app.data.repository.LoyaltyManager
import app.data.repository.VoucherRepository
import app.di.LoyaltyApiProvider
import app.di.VouchersApiProvider
import booking.questions.repository.WeltaNiaRepository
import booking.questions.repository.WeltaNiaRepositoryImpl
import com.jalverex.fever.weltania.data.api.WeltaNiaApi
import app.data.repository.UserTicketRepository
import app.di.UserTicketsApiProvider
import api.TicketsRemoteDataSource
import entity.cache.EntityCache
import entity.cache.RealmEntityCache
import api.UserRemoteSource
import app.data.repository.UserRepository
import app.di.UserApiProvider
import app.data.repository.PlanRepository
import app.plan.selector2.PlanLoader
import app.remote.api.PlanApi2
import app.remote.api.LoginApi2
import app.di.LoginApiProvider
import api.LoginRepository as LoginService
import api.SocialUserRemoteSource
import app.data.repository.SocialUserRepositoryImpl
import app.di.SocialUserApiProvider
import app.remote.api.SocialApi

/**
 * The application's service locator, created by FeverApplication once Koin has started. It
 * holds the parts that are in the build; others are added here as they come in. Callers reach it
 * through get(); a member keeps the name app.di.AppComponent gives it (provideX) where that class
 * has one, and returns the type its callers declare.
 */
class AppComponent(private val application: Application) : AppDependencies {

    override val versionName: String =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()

    override val environmentConfig: EnvironmentConfig = EnvironmentConfig()

    override val cartModule: CartModule = CartModuleImpl(application, setOf(RecorderInitializer(), app.sdk.MarketingCloudInitializer()))

    private val debugPreferences = DebugPreferences(application)

    fun debugPreferences(): DebugPreferences = debugPreferences

    private val userObserver = UserObserver()

    fun userObserver(): UserObserver = userObserver

    override fun provideApplication(): Application = application

    // Koin has started before this component is built; the network must be set up before any
    // Retrofit service is asked for.
    init {
        NetworkComponent.component.init(
            application,
            NetworkModuleConfiguration(GlobalContext.get().get<Moshi>(), AppComponentProvider(this)),
        )
    }

    // These two hand out what FeverApplication's Koin modules define, so callers of the locator
    // share Koin's instances.
    fun sessionPreferences(): SessionPreferences = GlobalContext.get().get()

    /** Who handles a push message: the marketing cloud's messages, while a user with pushes on is signed in. */
    fun pushHandlerProvider(): app.deeplink.PushHandlerProvider =
        app.deeplink.SalesforcePushHandler(app.deeplink.SfmcPushService(), sessionPreferences())

    fun resourceProvider(): ResourceProvider = GlobalContext.get().get()

    fun referralProgramRepository(): app.remote.api.LocalStateHolder = app.data.repository.ReferralProgramRepositoryImpl(sessionPreferences())

    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun dateFormatterUseCase(): DateFormatterUseCase = DateFormatterUseCase(resourceProvider())

    // The app's analytics (AnalyticsManager) and logger, as FeverApplication's Koin modules bind them.
    fun analyticsTracker(): analytics.AnalyticsTracker = GlobalContext.get().get()

    val logger: logging.Logger get() = GlobalContext.get().get()

    fun deeplinkNavigator(): com.jalverex.fever.deeplink.DeeplinkNavigator = com.jalverex.fever.deeplink.DeeplinkNavigator()

    // One loader for the whole app, so its fetch threads are shared by every screen.
    private val imageLoader: ImageLoader by lazy { ImageLoader() }

    fun provideImageLoader(): ImageLoader = imageLoader

    /** The chat API: the user's group chats, their members and invitations. */
    fun chatApi(): com.jalverex.fever.data.api.ChatApi = chatApi

    private val chatApi: com.jalverex.fever.data.api.ChatApi by lazy {
        network.NetworkComponent.component.getRetrofitService().create(com.jalverex.fever.data.api.ChatApi::class.java)
    }

    // One video cache for the whole app, so every player reads the files already fetched.
    private val videoCache by lazy { app.videocache.VideoCacheProviderImpl(application as com.jalverex.fever.FeverApplication) }

    fun cacheComponent(): app.videocache.VideoCacheProvider = videoCache

    // The home screen's collaborators, as app.di.TyDefaultProvider builds them.
    fun homeComponent(): homefragments.FeatureProvider = app.di.TyDefaultProvider()

    fun twitterService(): share.ShareHandler = share.TwitterShareHandler(application)

    fun provideShareHelper(): app.deeplink.ShareHelper =
        app.deeplink.ShareHelper(com.facebook.appevents.AppEventsLogger.newLogger(application))

    // Created with the component, so it knows the activity on screen when a voucher is shared.
    private val activityTracker = sharing.ActivityTracker(application)

    fun voucherShareController(): sharing.ShareDelegate = sharing.ShareDelegateImpl(activityTracker, provideShareHelper())

    // One loyalty repository, so the cached status and enrolment are the same for every screen.
    private val loyaltyRepository: LoyaltyManager by lazy { LoyaltyManager(LoyaltyRemoteSource(LoyaltyApiProvider())) }

    fun provideLoyaltyRepository(): LoyaltyManager = loyaltyRepository

    // The checkout summary's loyalty points tooltip.
    fun getLoyaltyTooltipAtCheckoutFeatureChecker(): loyalty.gate.AlternateModeGate =
        loyalty.gate.AlternateModeGateImpl(GlobalContext.get().get(), loyaltyRepository)

    fun loyaltyBenefitsStateResolver(): app.loyalty.points.LoyaltyBenefitsStateResolver =
        app.loyalty.points.DefaultLoyaltyBenefitsStateResolver(loyaltyRepository)

    fun loyaltyBenefitsFetcher(): app.loyalty.points.LoyaltyBenefitsFetcher = app.loyalty.points.PlanLoyaltyBenefitsFetcher(loyaltyRepository)

    // Checkout's payment screen: the points a purchase would earn, and the purchase result's renderer.
    fun loyaltyBenefitPreviewSource(): app.booking2.LoyaltyBenefitPreviewSource = app.booking2.LoyaltyBenefitPreviewSourceImpl(loyaltyRepository)

    fun rendererSelector(): ui.purchase.RendererSelector = ui.purchase.RendererSelector(GlobalContext.get().get())

    /** The payment screen's 3-D Secure step: Stripe's authenticator or ProcessOut's, by payment method. */
    fun threeDsResolverProvider(): checkout.threeds.ThreeDSResolverProvider =
        checkout.threeds.ThreeDSResolverSelector(GlobalContext.get().get(), GlobalContext.get().get())

    fun priceCalculatorFactory(): checkout.price.PriceCalculatorFactory = checkout.price.PriceCalculatorFactory()

    fun trackingEvents(): rallavio.TrackingEvents = rallavio.TrackingEvents(analyticsTracker())

    // Also checkout's VouchersRepository (the stored referral code), so both share one instance.
    private val vouchersRepository: VoucherRepository by lazy { VoucherRepository(VoucherRemoteDataSource(VouchersApiProvider())) }

    fun provideVouchersRepository(): VoucherRepository = vouchersRepository

    private val weltaNiaRepository: WeltaNiaRepository by lazy {
        WeltaNiaRepositoryImpl(NetworkComponent.component.getRetrofitService().create(WeltaNiaApi::class.java))
    }

    fun provideWeltaNiaRepository(): WeltaNiaRepository = weltaNiaRepository

    /** A plan's share info from the API, as the ticket preview shares a booking with it. */
    fun planShareApi(): app.remote.api.PlanShareApi =
        api.ShareInfoRemoteDataSource(NetworkComponent.component.getRetrofitService().create(com.jalverex.fever.data.api.ShareInfoApi::class.java), Dispatchers.IO)

    // The orders of the signed-in user, over the order API (the ticket preview and detail read them).
    private val orderGateway: app.order.gateway.OrderGateway by lazy {
        app.order.gateway.OrderGatewayImpl(app.order.service.OrderService(app.di.OrderApiProvider()))
    }

    fun orderGateway(): app.order.gateway.OrderGateway = orderGateway

    // The tickets kept on the device, read when the tickets can't be fetched.
    private val database: EntityCache by lazy { RealmEntityCache(GlobalContext.get().get(), application) }

    fun database(): EntityCache = database

    private val userTicketsRepository: UserTicketRepository by lazy {
        UserTicketRepository(userTicketsService = TicketsRemoteDataSource(UserTicketsApiProvider()))
    }

    fun provideUserTicketsRepository(): app.remote.api.TicketApi = userTicketsRepository

    // Plan ratings, bound in the plan module.
    fun provideRatePlanRepository(): app.api.PlanRatingApi = GlobalContext.get().get()

    fun getReviewModuleComponent(): ReviewModuleComponent = ReviewModuleComponent()

    fun provideNavigator(): navigation.ErrorNavigator = navigation.ErrorNavigator()

    // The ticket detail's feature checks: plans whose tickets exchange themselves, and release conditions.
    private val contactsRepository: contacts.ContactsSearch by lazy { contacts.ContactsRepository() }

    fun contactsRepository(): contacts.ContactsSearch = contactsRepository

    fun countryRestriction(): country.CountryRestriction = country.CountryRestriction()

    fun planChecker(): app.exchange.PlanChecker = app.exchange.TicketExchangeChecker()

    fun ticketReleaseConditionChecker(): experiments.plan.TicketReleaseConditionChecker = experiments.plan.ExperimentFeatureToggle()

    // The plan page's session selector: free-selection-map plans pick their session on the seat map,
    // the purchase strategy that fits the plan, and the selector's parts.
    fun sessionSelectorCheck(): plan.checks.SessionSelectorCheck = plan.checks.FreeSelectionMapCheck()

    fun freeSelectionMapFeatureChecker(): plan.checks.SessionSelectorCheck = plan.checks.FreeSelectionMapCheck()

    fun planDetailStrategyFactory(): planDetail.purchase.PlanDetailStrategyFactory = planDetail.purchase.PlanDetailStrategyProvider()

    fun planSelectorComponent(): app.plan.factory.PlanComponentFactory = app.plan.factory.PlanComponentFactoryImpl()

    // Whether a plan's tickets are shown on a secure (screenshot-locked) screen.
    fun planFlagChecker(): experiments.plan.PlanFlagChecker = experiments.plan.ExperimentPlanCheck(GlobalContext.get().get())

    // Whether a plan's ticket codes load as animated GIFs.
    fun gifPerformanceFeatureChecker(): experiments.plan.GifPerformanceFeatureChecker =
        experiments.plan.ExperimentPlanFlag(GlobalContext.get().get())

    private val userRepository: UserRepository by lazy { UserRepository(UserRemoteSource(UserApiProvider(), Dispatchers.IO)) }

    fun provideUserRepository(): UserRepository = userRepository

    fun provideCityRepository(): city.CityRepository = userRepository

    // The genders offered in the user's country, for the profile form.
    fun genderComponent(): app.gender2.CountryGendersProvider =
        app.gender2.CountryGendersProvider.create(NetworkComponent.component.getRetrofitService(), Dispatchers.IO)

    private val legalRepository: legal.LegalRepository by lazy { legal.LegalRepositoryImpl(GlobalContext.get().get()) }

    fun legalRepository(): legal.LegalRepository = legalRepository

    fun logoutManager(): app.logout.LogoutManager = app.logout.LogoutManager(sessionPreferences())

    // Over the plan service that Koin binds (plan.getPlanModule), so both share one client.
    private val planRepository: PlanApi2 by lazy { PlanRepository(GlobalContext.get().get<app.api.PlanApi2>()) }

    fun providePlanRepository(): PlanApi2 = planRepository

    // The shop's packs and the cart they go into, over the shop endpoints.
    private val shopRepository: app.remote.api.ShopApi2 by lazy { app.data.repository.ShopRepositoryImpl(api.ShopRepository(app.di.ShopApiProvider())) }

    fun provideShopRepository(): app.remote.api.ShopApi2 = shopRepository

    val planLoader: PlanLoader get() = planRepository

    // A new one each time, as app.di.AppComponent builds it; each stores the session it signs in.
    fun provideLoginRepository(): LoginApi2 = app.data.repository.LoginRepository(LoginService(LoginApiProvider()))

    private val socialUserRepository: SocialApi by lazy { SocialUserRepositoryImpl(SocialUserRemoteSource(SocialUserApiProvider())) }

    fun provideSocialUserRepository(): SocialApi = socialUserRepository

    // The login screen's methods: the style for the user's country, the buttons for a style, and the social sign-ins.
    fun getAvailableLoginMethods(): app.login.methods.GetAvailableLoginMethods = app.login.methods.GetAvailableLoginMethods()

    fun getLoginVisualElements(): app.login.elements.GetLoginVisualElements = app.login.elements.GetLoginVisualElements()

    private val socialNetworkRepository: app.social.SocialNetworkRepository by lazy { social.SocialSignInRepository() }

    fun socialNetworkRepository(): app.social.SocialNetworkRepository = socialNetworkRepository

    fun intentHandler(): social.SocialSignInIntentHandler = social.SocialSignInIntentHandler()

    private val activityResultDispatcher by lazy { activity.result.SocialNetworkClientCallbackRegister() }

    fun activityResultDispatcher(): activity.result.SocialNetworkClientCallbackRegister = activityResultDispatcher

    fun salesforceMarketingCloudService(): app.notifications2.NotificationActions = GlobalContext.get().get()

    // After a sign-in, the device's installation and the user's push preferences are brought in step with the server.
    fun userLoginConfigurationHandler(): user.installation.UserSyncCoordinator {
        val pushes = app.visibility.OneSignalService.getInstance()
        val installations = app.tortaria.TortaRiaRepositoryImpl(
            NetworkComponent.component.getRetrofitService().create(com.jalverex.fever.user_installation.data.api.InstallationApi::class.java),
            Dispatchers.IO,
        )
        return user.installation.UserSyncCoordinator(
            user.installation.TortaRiaHandler(
                installation.usecase.GetUserInstallationUseCase(installations),
                injection.SettingsComponent.get().setUserInstalationUseCase(),
                pushes,
            ),
            user.installation.UserPreferencesHandler(),
            pushes,
        )
    }

    companion object {
        /** The component that the running application published. */
        @JvmStatic
        fun get(): AppComponent = DependencyHolder.getComponent() as AppComponent

        fun getComponent(): AppComponent = get()

        // The names AppContainer's callers reach the same locator by.
        @JvmStatic
        fun getInstance(): AppComponent = get()

        val instance: AppComponent
            @JvmName("instance") get() = get()
    }
}
