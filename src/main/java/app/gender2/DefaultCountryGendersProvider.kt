/*
 * Builds the gender repository chain on demand. Retrofit creates the API, the aliased remote
 * source wraps it with the dispatcher, and the app-level repository wraps that source. Each
 * provideCountryGenders call builds all three afresh, and nothing is cached.
 */
package app.gender2

import com.jalverex.fever.data.gender.data.api.CountryGendersApi
import app.genders.GendersApi
import profile.genders.GenderRepository
import gender.data.CountryGendersRepository as CountryGendersRemoteDataSource
import app.gender.CountryGendersRepository
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit

internal class DefaultCountryGendersProvider(
    private val retrofit: Retrofit,
    private val coroutineDispatcher: CoroutineDispatcher
) : CountryGendersProvider {

    private fun createApi(): CountryGendersApi {
        return retrofit.create(CountryGendersApi::class.java)
    }

    private fun createDataSource(): GendersApi {
        return CountryGendersRemoteDataSource(createApi(), coroutineDispatcher)
    }

    override fun provideCountryGenders(): GenderRepository {
        return CountryGendersRepository(createDataSource())
    }
}
