/*
 * Declares a suspending request for the genders available in a country.
 */
package app.genders

import app.network.result.Result as ObserverResponse
import gender.Gender

interface GendersApi {

    suspend fun getGenders(countryCode: String): ObserverResponse<List<Gender>>
}
