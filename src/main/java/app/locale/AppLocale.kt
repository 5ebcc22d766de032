package app.locale

/**
 * Class to represent locale in our application.
 *
 * @param platformLocale The platform specific locale.
 */
class AppLocale(
    private val platformLocale: PlatformLocale,
) {

    /**
     * The tag is resolved through the shared provider, so this works with whichever LocaleProvider
     * LocaleProviderHolder holds.
     */
    constructor(languageTag: String) : this(LocaleProviderHolder.provider.localeForTag(languageTag))

    /**
     * Gets the language of this locale.
     */
    val language: String get() = platformLocale.getLanguage()

    /**
     * Gets the country of this locale.
     */
    val country: String get() = platformLocale.getCountry()

    /**
     * Gets the IETF BCP 47 language tag of this locale.
     */
    val languageTag: String get() = platformLocale.getLanguageTag()

    /**
     * Gets the platform specific locale.
     */
    fun getPlatformLocale() = platformLocale

    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false
        if (other !is AppLocale)
            return false
        if (this === other)
            return true
        // Two locales are equal when their language tags match, whatever PlatformLocale wraps
        // them. hashCode uses the same tag to stay consistent with this.
        return (languageTag == other.languageTag)
    }

    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag

    companion object {

        /**
         * Gets the user's current locale.
         */
        fun getCurrent(): AppLocale {
            // This takes the first entry of the provider's current list.
            return LocaleProviderHolder.provider.getLocales()[0]
        }
    }
}
