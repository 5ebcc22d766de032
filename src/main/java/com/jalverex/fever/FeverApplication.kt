/*
 * Boots the app process: onCreate starts Koin with the full module list, then builds an
 * AppComponent, stores it and the application instance statically, and wires up tracking, checkout
 * and analytics listeners plus activity and component callbacks. initServiceLocator depends on
 * initKoin having run first, because its tracking and service steps pull their collaborators from
 * Koin's global context. restartAppDelayed is a separate entry point: it relaunches the splash
 * screen in a cleared task and then ends the process.
 */
package com.jalverex.fever

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.lifecycle.LifecycleObserver
import analytics.AnalyticsTracker
import api.ApiDefinition
import api.getApiBaseModule
import apiprovider.ApiProvider
import appcontext.ContextDefinition
import appdi.getApplicationModule
import app.context.ActivityLifecycleTracker as LifecycleCallbacks
import app.context.getEnabledNotificationTypes
import bindings.BindingsDefinition
import booking.BookRequestFactory
import carousel.di.CarouselApiModule
import app.di5.CheckoutInjector
import checkout.getCheckoutInjectorModule
import checkoutdi.CheckoutComponent
import cityselector.di.CitySelectorApiProvider
import app.network.client.AppClientConfigProvider
import com.jalverex.fever.feature.splash.ui.screen.SplashActivity
import common.getCommonModule
import component.AppComponent
import content.getContentModule
import core.CoreDefinition
import coreconfig.CoreConfigDefinition
import data.getDataModule
import defaults.getDefaultModule
import dependencies.AppDependencies
import dependencies.DependencyHolder
import app.di6.LockFactory
import app.ticket.mapper.getAppCoreModule
import app.ticket.mapper.getAppExtraModule
import app.ticket.mapper.getAppFeatureModule
import app.ticket.mapper.getAppModule
import app.ticket.mapper.getMainModule
import extras.getExtrasModule
import favorites.FavoritesApiProvider
import features.getFeaturesModule
import hub.AnalyticsHub
import injection.CheckoutServices
import kotlin.system.exitProcess
import listeners.AnalyticsListener
import listeners.SessionTrackerListener
import locale.LocaleDefinition
import login.ModuleBuilderScope
import media.getMediaModule
import modules.apiModule
import modules.appModule
import modules.asModule
import modules.asNetworkModule
import modules.configureCoreModule
import modules.getCarouselModule
import modules.getCheckoutModule
import modules.getCitySelectorModule
import modules.getClientConfigModule
import modules.getContextModule
import modules.getCoreModule
import modules.getFavoritesModule
import modules.getLocaleModule
import modules.getLockModule
import modules.getOneTimeLoginModule
import modules.getPhoneNumberModule
import modules.getServicesModule
import modules.getSettingsModule
import modules.getSharedModule
import modules.getTrackerModule
import modules.userModule
import modules.viewModelModule
import network.NetworkHolder
import network.getNetworkModule
import app.notifications2.NotificationChannelSpec
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import phone.getPhoneModule
import phonenumber.PhoneNumberDependencies
import plan.getPlanModule
import planview.ServicesDefinition
import planview.getPlanViewModule
import provider.getProviderModule
import registry.getRegistryModule
import app.resources3.ResourceProvider
import search.getSearchModule
import session.SessionPreferences
import settings.SettingsDefinition
import shared.SharedDefinition
import app.koin.setPropertiesFile as setDefaultProperties
import tracker.TrackerModule
import tracking.TrackerRegistry
import user.UserDefinition
import viewmodel.ViewModelDefinition

/**
 *
 *  Application entry point; starts dependency injection and app-wide services on creation.
 *
 */
open class FeverApplication : Application(), LifecycleObserver {

    /**
     * Holds the AppComponent built in initServiceLocator; it is lateinit, so any read before that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var serviceLocator: AppDependencies

    /**
     * Custom getter with no backing field, so getEnabledNotificationTypes() is called again on
     * every read.
     */
    @Suppress("unused")
    open val startupTasks: List<NotificationChannelSpec>
        get() = getEnabledNotificationTypes()

    /**
     * Assigns the static instance and the component before any init step, so both are already set
     * when the later steps run; the method is open, so a subclass can replace the whole sequence.
     */
    protected open fun initServiceLocator() {
        instance = this
        val component = AppComponent(this)
        serviceLocator = component

        DependencyHolder.setComponent(component)
        serviceLocator.cartModule.initialize()

        initPlaceholder()
        initTracking()
        initServices(serviceLocator)
        registerCallbacks()
        serviceLocator.environmentConfig.setEnvironment(null)
    }

    /**
     * Starts the global Koin container with Android logging, the application as the Android
     * context and default properties, then loads the modules. Koin allows one start per process
     * and a second startKoin throws, so this must run only once, as it does from onCreate. The
     * method is open, so a subclass can supply a different module set.
     */
    protected open fun initKoin() {
        startKoin {
            androidLogger()
            androidContext(this@FeverApplication)
            setDefaultProperties()
            modules(
                getMainModule(),
                getCoreModule(CoreDefinition()),
                getLockModule(LockFactory()),
                getNetworkModule(),
                getClientConfigModule(AppClientConfigProvider()),
                getTrackerModule(TrackerModule()),
                getDefaultModule(),
                getRegistryModule(),
                BindingsDefinition().asModule(),
                getLocaleModule(LocaleDefinition()),
                getContextModule(ContextDefinition()),
                getCommonModule(),
                getSharedModule(SharedDefinition()),
                getSettingsModule(SettingsDefinition()),
                NetworkHolder().asNetworkModule(),
                getApplicationModule(),
                userModule(UserDefinition()),
                getPhoneModule(),
                getDataModule(),
                getCheckoutInjectorModule(),
                getSearchModule(),
                getCitySelectorModule(CitySelectorApiProvider()),
                getProviderModule(),
                getPlanModule(),
                getCarouselModule(CarouselApiModule()),
                viewModelModule(ViewModelDefinition()),
                getPlanViewModule(),
                getServicesModule(ServicesDefinition()),
                getPhoneNumberModule(PhoneNumberDependencies()),
                getApiBaseModule(),
                ApiDefinition().apiModule(),
                getFeaturesModule(),
                getExtrasModule(),
                configureCoreModule(CoreConfigDefinition()),
                getOneTimeLoginModule(ModuleBuilderScope()),
                getContentModule(),
                getMediaModule(),
                getAppModule(),
                getAppCoreModule(),
                getAppExtraModule(),
                appModule(ApiProvider()),
                getFavoritesModule(FavoritesApiProvider()),
                getCheckoutModule(CheckoutComponent()),
                getAppFeatureModule()
            )
        }
    }

    private fun initPlaceholder() {
    }

    /**
     * Registers a SessionTrackerListener for this application with the tracker registry. Its
     * SessionPreferences is looked up from Koin, which throws if initKoin loaded no definition for
     * that type.
     */
    private fun initTracking() {
        TrackerRegistry.instance.register(
            this, SessionTrackerListener(
                GlobalContext.get().get<SessionPreferences>()
            )
        )
    }

    /**
     * Injects the Koin-resolved resources, tracker, booking request factory and checkout services
     * into the CheckoutInjector singleton. It then registers an analytics listener, which also
     * receives the app version name from the component passed in.
     */
    private fun initServices(appDependencies: AppDependencies) {
        val injector = CheckoutInjector.instance
        injector.inject(
            app = this,
            resourceProvider = GlobalContext.get().get<ResourceProvider>(),
            tracker = GlobalContext.get().get<AnalyticsTracker>(),
            bookingRequestFactory = GlobalContext.get().get<BookRequestFactory>(),
            checkoutServices = GlobalContext.get().get<CheckoutServices.Provider>()
            )

        AnalyticsHub.instance.register(
            AnalyticsListener(
                GlobalContext.get().get<SessionPreferences>(),
                GlobalContext.get().get<AnalyticsTracker>(),
                appDependencies.versionName
            )
        )
    }

    /**
     * A single tracker object is registered both as activity lifecycle callbacks and as component
     * callbacks, so it receives activity events as well as configuration and low-memory events.
     */
    private fun registerCallbacks() {
        val callbacks = LifecycleCallbacks()
        registerActivityLifecycleCallbacks(callbacks)

        registerComponentCallbacks(callbacks)
    }

    /**
     * Waits 300 ms on a Handler, then finishes the calling activity if there is one, launches
     * SplashActivity and ends the process with exit status 0.
     */
    fun restartAppDelayed(context: Context) {
        val delay = 300L

        Handler().postDelayed({
            val intent =
                Intent(context,
                    SplashActivity::class.java)

            // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK removes the
            // existing back stack so the splash screen becomes the root of a fresh task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            if (context is Activity) {
                context.finish()
            }

            // startActivity is called before exitProcess so the launch request reaches the system
            // before the process ends; the new activity then starts in a fresh process.
            context.startActivity(intent)

            exitProcess(0)
        }, delay)
    }

    /**
     * super.onCreate runs first, then Koin, then the service locator. Swapping the last two would
     * make the GlobalContext lookups in initTracking and initServices fail.
     */
    override fun onCreate() {
        super.onCreate()
        initKoin()
        initServiceLocator()
    }

    companion object {
        /**
         * Set in initServiceLocator; it is lateinit, so reading it before onCreate reaches that
         * point throws.
         */
        lateinit var instance: FeverApplication
    }
}
