/*
 * Implements GenderRepository by forwarding the country code straight to GendersApi and returning
 * its Result unchanged.
 */
package app.gender

import app.genders.GendersApi
import gender.Gender
import app.network.result.Result
import profile.genders.GenderRepository

class CountryGendersRepository(private val countryGendersService: GendersApi) : GenderRepository {

    override suspend fun getGenders(countryCode: String): Result<List<Gender>> = countryGendersService.getGenders(countryCode)
}
