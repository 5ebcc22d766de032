/*
 * Turns the platform's default LocaleList into AppLocales. The result is cached under a lock and
 * rebuilt only when the platform returns a different list object. Single language tags are
 * resolved through java.util.Locale.
 */
package app.locale

import android.os.LocaleList
import java.util.Locale
import app.concurrency.SimpleLock.LockFactory

/**
 * Android [LocaleProvider] that uses [LocaleList.getDefault] to get the user's current languages.
 */
class AndroidLocaleProvider : LocaleProvider {

    private val lock = LockFactory.create(null, null)

    // Caching
    private var lastLocaleList: LocaleList? = null
    private var cachedLocales: AppLocales? = null

    /**
     * Returns the user's current [AppLocales] getting them from [LocaleList.getDefault].
     */
    override fun getLocales(): AppLocales =
        LocaleList.getDefault().let { localeList ->
            synchronized(lock) {
                val localesList = cachedLocales
                // Matches by identity, not content, so a new LocaleList instance with the same
                // languages still forces a rebuild. Both cache fields are written together under
                // the lock, so a cached result is always paired with the list it came from.
                if (localesList != null && localeList === lastLocaleList) {
                    localesList
                } else {
                    val locales = MutableList(localeList.size()) { index ->
                        AppLocale(JavaPlatformLocale(localeList[index]))
                    }
                    val appLocales = AppLocales(locales)
                    lastLocaleList = localeList
                    cachedLocales = appLocales
                    appLocales
                }
            }
        }

    override fun localeForTag(languageTag: String): PlatformLocale =
        JavaPlatformLocale(Locale.forLanguageTag(languageTag))
}
