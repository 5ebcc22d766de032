package modules

import api.ApiDefinition
import android.os.Build
import app.data.repository.BrowserCustomTabRepository
import app.tags.DeviceManufacturerQualifier
import login.SessionValidator
import analytics2.AnalyticsTracker as PerformanceTracker
import androidx.core.app.NotificationManagerCompat
import api.ZkConfig
import app.consent.UserPreferencesRepository
import app.consent.UserPreferencesRepositoryImpl
import app.logging.LogcatLogger
import app.notifications2.ChannelProvider
import app.notifications2.NotificationActions
import app.notifications2.NotificationToggle
import app.support.DeviceInfoProvider
import app.userprefs.UserPreferencesApiProvider
import app.visibility.AppInfoProvider
import logging.Logger
import notifications.NotificationChannelProvider
import notifications.NotificationPreferences
import org.koin.android.ext.koin.androidContext
import performance.tracking.LoggingPerformanceTracker
import app.di6.LockFactory
import app.network.client.AppClientConfigProvider
import appcontext.ContextDefinition
import apiprovider.ApiProvider
import app.serialization.SerializeNullsAdapterFactory
import bindings.BindingsDefinition
import com.jalverex.fever.data.model.deserializers.BigDecimalJsonAdapter
import com.jalverex.fever.data.model.deserializers.DefaultStringAdapter
import com.jalverex.fever.feature.checkout.payment.data.deserializer.PaymentGatewayTypeDTOAdapter
import com.jalverex.fever.feature.checkout.payment.data.deserializer.PaymentMethodTypeDTOAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import carousel.di.CarouselApiModule
import checkoutdi.CheckoutComponent
import cityselector.di.CitySelectorApiProvider
import core.CoreDefinition
import device.DeviceUtils
import device.DeviceUtilsImpl
import coreconfig.CoreConfigDefinition
import app.di4.module as favoritesModule
import app.di4.getTrackerModule
import app.di4.getCitySelectorModule as citySelectorModule
import favorites.FavoritesApiProvider
import locale.LocaleDefinition
import login.ModuleBuilderScope
import network.NetworkHolder
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import phonenumber.PhoneNumberDependencies
import planview.ServicesDefinition
import settings.SettingsDefinition
import shared.SharedDefinition
import tracker.TrackerModule
import user.UserDefinition
import viewmodel.ViewModelDefinition

// The modules that FeverApplication starts Koin with, each named by its definition. They hold
// the definitions of the parts in the build.

fun getCoreModule(definition: CoreDefinition): Module = module {
    single { DeviceUtilsImpl() } bind DeviceUtils::class
    single { LogcatLogger() } bind Logger::class
    single<DeviceInfoProvider> { AppInfoProvider(androidContext()) }
}

fun getLockModule(factory: LockFactory): Module = module { }

fun getClientConfigModule(provider: AppClientConfigProvider): Module = module { }

// The trackers' definitions stand in app.di4 (TrackerModuleKt).
fun getTrackerModule(trackerModule: TrackerModule): Module = app.tracker.TrackerModule().getTrackerModule()

fun BindingsDefinition.asModule(): Module = module {
    single<PerformanceTracker> { LoggingPerformanceTracker(get()) }
    factory<NotificationActions> { ZkConfig() }
}

fun getLocaleModule(definition: LocaleDefinition): Module = module { }

fun getContextModule(definition: ContextDefinition): Module = module {
    factory<ChannelProvider> {
        NotificationChannelProvider(NotificationManagerCompat.from(androidContext()), androidContext())
    }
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
    factory<String>(DeviceManufacturerQualifier) { Build.MANUFACTURER }
    factory<SessionValidator> { BrowserCustomTabRepository() }
}

fun getCitySelectorModule(provider: CitySelectorApiProvider): Module = provider.citySelectorModule()

fun getCarouselModule(apiModule: CarouselApiModule): Module = module { }

fun viewModelModule(definition: ViewModelDefinition): Module = module { }

fun getServicesModule(definition: ServicesDefinition): Module = module { }

fun getPhoneNumberModule(dependencies: PhoneNumberDependencies): Module = module { }

fun ApiDefinition.apiModule(): Module = module { }

fun configureCoreModule(definition: CoreConfigDefinition): Module = module { }

fun getOneTimeLoginModule(scope: ModuleBuilderScope): Module = module { }

// Moshi with the app's adapters that are in the build (app.di6.appModule lists them all); Kotlin
// classes without an adapter of their own are read by reflection.
fun appModule(provider: ApiProvider): Module = module {
    factory {
        Moshi.Builder()
            .add(PaymentGatewayTypeDTOAdapter())
            .add(PaymentMethodTypeDTOAdapter())
            .add(SerializeNullsAdapterFactory())
            .add(DefaultStringAdapter())
            .add(BigDecimalJsonAdapter())
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }
}

fun getFavoritesModule(provider: FavoritesApiProvider): Module = provider.favoritesModule()

fun getCheckoutModule(component: CheckoutComponent): Module = module { }
