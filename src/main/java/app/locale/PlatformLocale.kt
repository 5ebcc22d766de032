package app.locale

/**
 * Platform specific locale.
 */
interface PlatformLocale {

    /**
     * Gets the language of this locale.
     */
    fun getLanguage(): String

    /**
     * Gets the country of this locale.
     */
    fun getCountry(): String

    /**
     * Gets the IETF BCP 47 language tag of this locale.
     */
    fun getLanguageTag(): String
}
