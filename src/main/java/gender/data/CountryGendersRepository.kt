/*
 * Serves GendersApi by fetching a country's genders through CountryGendersApi, mapping them to
 * Gender and handing the work to BaseService.apiCall with the injected dispatcher.
 */
package gender.data

import app.genders.GendersApi
import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.data.gender.data.api.CountryGendersApi
import gender.mapping.toGenderList
import gender.Gender
import kotlinx.coroutines.CoroutineDispatcher

class CountryGendersRepository(
    private val countryGendersApi: CountryGendersApi,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseService(), GendersApi {

    override suspend fun getGenders(countryCode: String): Result<List<Gender>> =
        apiCall(coroutineDispatcher) {
            // The mapping runs inside the apiCall block too.
            countryGendersApi.getGenders(countryCode).genders.toGenderList()
        }
}
