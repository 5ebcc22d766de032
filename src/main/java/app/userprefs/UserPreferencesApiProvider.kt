/*
 * Builds a UserPreferencesApi from the Retrofit instance that Koin holds under the AlternateHost
 * qualifier, making a new proxy on each call.
 */
package app.userprefs

import com.jalverex.fever.data.user.data.api.UserPreferencesApi
import network.AlternateHost
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

class UserPreferencesApiProvider {
    fun getUserPreferencesApi(): UserPreferencesApi {
        val retrofit = GlobalContext.get()
            .get<Retrofit>(AlternateHost)

        return retrofit.create(UserPreferencesApi::class.java)
    }
}
