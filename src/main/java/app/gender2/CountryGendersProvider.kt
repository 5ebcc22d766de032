/*
 * Supplies a gender repository; the companion builds the internal default implementation from a
 * Retrofit instance and a coroutine dispatcher.
 */
package app.gender2

import profile.genders.GenderRepository
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit

interface CountryGendersProvider {

    fun provideCountryGenders(): GenderRepository

    companion object GendersFactory {
        fun create(
            retrofit: Retrofit,
            coroutineDispatcher: CoroutineDispatcher
        ): CountryGendersProvider {
            return DefaultCountryGendersProvider(retrofit, coroutineDispatcher)
        }
    }
}
