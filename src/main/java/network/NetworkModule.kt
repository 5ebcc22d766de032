/*
 * Registers six Koin singletons of Retrofit, each under its own qualifier and built by
 * NetworkComponent.component.getRetrofitService with a ServiceAuthMode. Koin builds each one when
 * it is first requested and then reuses it.
 */
package network

import org.koin.dsl.module
import retrofit2.Retrofit

val NetworkModule = module {

    single<Retrofit>(NetworkModuleNoAuthHolder) {
        NetworkComponent.component.getRetrofitService(ServiceAuthMode.FEVER2_NO_AUTH)
    }

    single<Retrofit>(AlternateHost) {
        NetworkComponent.component.getRetrofitService(ServiceAuthMode.FEVER2_AUTH)
    }

    single<Retrofit>(DefaultHost) {
        NetworkComponent.component.getRetrofitService(ServiceAuthMode.FEVER_ASSETS)
    }

    single<Retrofit>(SearchApiQualifier) {
        NetworkComponent.component.getRetrofitService(ServiceAuthMode.FEVER_SEARCH)
    }

    // Requests the same mode as AlternateHost but is a separate singleton, so getRetrofitService
    // runs once for each of the two qualifiers.
    single<Retrofit>(NetworkModuleAuthHolder) {
        NetworkComponent.component.getRetrofitService(ServiceAuthMode.FEVER2_AUTH)
    }

    single<Retrofit>(TrackingQualifier) {
        NetworkComponent.component.getRetrofitService(ServiceAuthMode.FEVER_TRACKING)
    }
}
