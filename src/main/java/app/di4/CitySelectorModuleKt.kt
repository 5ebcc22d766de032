package app.di4

import account.login.LocaleSettingsWrapper
import cityselector.CitySelectorService
import cityselector.CitySelectorServiceImpl
import cityselector.di.CitySelectorApiProvider
import com.jalverex.fever.data.cityselector.data.api.CitySelectorAPI
import eventsource.EventSourceRecorder
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import locale4.DefaultLocaleInfo
import locale4.LocaleInfo
import repository.LocaleSettingsRepository
import search.plans.SearchPlansRepository
import search.plans.SearchPlansRepositoryImpl
import search2.SearchRepository
import search2.SearchRepositoryImpl
import user.city.SetCityForUserUseCase

private val citySelectorModule: Module = module() {
  // One provider instance, created with the module, backs every CitySelectorAPI lookup.
  val provider = CitySelectorApiProvider()
  // A factory: each lookup calls createCitySelectorApi again, so any caching of the API object
  // rests with the provider.
  factory<CitySelectorAPI> { provider.createCitySelectorApi() } bind CitySelectorAPI::class

  factory { SearchRepositoryImpl(get()) } bind SearchRepository::class

  factory { CitySelectorServiceImpl(get()) } bind CitySelectorService::class

  // Each get() is resolved by type from this module or others loaded with it; lookups fail at
  // resolution if no definition matches.
  factory { SearchPlansRepositoryImpl(get(), get()) } bind SearchPlansRepository::class

  // The locale the searches carry, read from the Locale that the locale module provides.
  factory<LocaleInfo> { DefaultLocaleInfo() }
  factory<LocaleSettingsRepository> { LocaleSettingsWrapper() }
  // The city chosen on the city selector becomes the signed-in user's city through the user's
  // repository, or with nobody signed in the session's city.
  factory { SetCityForUserUseCase(get(), get()) }
  // One recorder for the app: the screen that started a flow is read by the events sent later.
  single { EventSourceRecorder() }
}

/**
 * The receiver is not used; every receiver gets the shared module, not one built from its own
 * provider.
 */
fun CitySelectorApiProvider.getCitySelectorModule(): Module {
   return citySelectorModule;
}
