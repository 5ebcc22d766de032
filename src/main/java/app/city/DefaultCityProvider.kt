/*
 * Reads the current city from session preferences on every invocation, without caching.
 */
package app.city

import com.jalverex.fever.data.city.domain.City
import session.SessionPreferences

class DefaultCityProvider(
    private val appPreferences: SessionPreferences = rz0.a_2.a.a().j().d().e(SessionPreferences::class, null, null)
) : CityProvider {

    override fun invoke(): City? =
        appPreferences.currentCity
}
