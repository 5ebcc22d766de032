/*
 * Adapts LocaleInfo, from Koin by default, to LocaleSettingsRepository: locale reads getCountry2()
 * and localeOverride reads getLanguage2() on every access.
 */
package account.login

import app.ticket.mapper.ServiceLocator
import locale4.LocaleInfo
import repository.LocaleSettingsRepository

class LocaleSettingsWrapper(
    private val localeSettingsProvider: LocaleInfo = ServiceLocator.koin.get()
) : LocaleSettingsRepository {

    override val locale: String
        get() = localeSettingsProvider.getCountry2()

    override val localeOverride: String
        get() = localeSettingsProvider.getLanguage2()
}
