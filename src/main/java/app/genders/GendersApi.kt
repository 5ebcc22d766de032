package app.genders

import com.jalverex.network.model.ObserverResponse
import gender.Gender

interface GendersApi {

    /**
     * Suspends until the call completes; the result is wrapped in ObserverResponse.
     */
    suspend fun getGenders(countryCode: String): ObserverResponse<List<Gender>>
}
