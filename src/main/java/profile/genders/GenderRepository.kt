/*
 * Declares a suspend lookup of the genders offered for a country code.
 */
package profile.genders

import app.network.result.Result
import gender.Gender

interface GenderRepository {
    suspend fun getGenders(
        countryCode: String
    ): Result<List<Gender>>
}
