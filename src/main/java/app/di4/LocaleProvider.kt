package app.di4

import app.locale.AppLocale
import java.util.Locale

/** The user's current locale, the first of the app's current locales, as a Java [Locale]. */
class LocaleProvider {
    fun getLocale(): Locale = Locale.forLanguageTag(AppLocale.getCurrent().languageTag)
}
