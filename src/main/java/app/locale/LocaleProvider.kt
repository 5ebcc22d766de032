package app.locale

/**
 * Class in charge of providing the user's current [AppLocales].
 */
interface LocaleProvider {

    /**
     * Returns the user's current [AppLocales].
     */
    fun getLocales(): AppLocales

    /**
     * Builds a platform locale for the given language tag.
     */
    fun localeForTag(languageTag: String): PlatformLocale
}
