/*
 * Reads language and country from the given Locale. By default that Locale comes from the
 * ServiceLocator root scope.
 */
package locale4

import app.ticket.mapper.ServiceLocator
import java.util.Locale

class DefaultLocaleInfo(private val locale: Locale = ServiceLocator.container().registry().rootScope().get(Locale::class, null, null)
) : LocaleInfo {
    override fun getLanguage2(): String = locale.language

    override fun getCountry2(): String = locale.country
}
