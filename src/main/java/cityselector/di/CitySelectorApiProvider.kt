/*
 * Builds the city selector API client from the Retrofit instance registered in Koin under
 * SearchApiQualifier.
 */
package cityselector.di

import com.jalverex.fever.data.cityselector.data.api.CitySelectorAPI
import network.SearchApiQualifier
import retrofit2.Retrofit
import servicelocator.ServiceLocator

class CitySelectorApiProvider {
    fun createCitySelectorApi(): CitySelectorAPI {
        val retrofit =
            ServiceLocator.instance.get().koin.get<Retrofit>(SearchApiQualifier)
        return retrofit.create(CitySelectorAPI::class.java)
    }
}
