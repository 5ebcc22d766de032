package modules

import api.ApiDefinition
import app.di6.LockFactory
import app.network.client.AppClientConfigProvider
import appcontext.ContextDefinition
import apiprovider.ApiProvider
import bindings.BindingsDefinition
import carousel.di.CarouselApiModule
import checkoutdi.CheckoutComponent
import cityselector.di.CitySelectorApiProvider
import core.CoreDefinition
import device.DeviceUtils
import device.DeviceUtilsImpl
import coreconfig.CoreConfigDefinition
import app.di4.module as favoritesModule
import app.di4.getTrackerModule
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
}

fun getLockModule(factory: LockFactory): Module = module { }

fun getClientConfigModule(provider: AppClientConfigProvider): Module = module { }

// The trackers' definitions stand in app.di4 (TrackerModuleKt).
fun getTrackerModule(trackerModule: TrackerModule): Module = app.tracker.TrackerModule().getTrackerModule()

fun BindingsDefinition.asModule(): Module = module { }

fun getLocaleModule(definition: LocaleDefinition): Module = module { }

fun getContextModule(definition: ContextDefinition): Module = module { }

fun getSharedModule(definition: SharedDefinition): Module = module { }

fun getSettingsModule(definition: SettingsDefinition): Module = module { }

internal fun NetworkHolder.asNetworkModule(): Module = module { }

fun userModule(definition: UserDefinition): Module = module { }

fun getCitySelectorModule(provider: CitySelectorApiProvider): Module = module { }

fun getCarouselModule(apiModule: CarouselApiModule): Module = module { }

fun viewModelModule(definition: ViewModelDefinition): Module = module { }

fun getServicesModule(definition: ServicesDefinition): Module = module { }

fun getPhoneNumberModule(dependencies: PhoneNumberDependencies): Module = module { }

fun ApiDefinition.apiModule(): Module = module { }

fun configureCoreModule(definition: CoreConfigDefinition): Module = module { }

fun getOneTimeLoginModule(scope: ModuleBuilderScope): Module = module { }

fun appModule(provider: ApiProvider): Module = module { }

fun getFavoritesModule(provider: FavoritesApiProvider): Module = provider.favoritesModule()

fun getCheckoutModule(component: CheckoutComponent): Module = module { }
