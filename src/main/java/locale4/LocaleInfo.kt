package locale4

/**
 * Provides access to the current locale's language and country.
 */
interface LocaleInfo {
    /**
     * Returns the ISO 639 language of the current locale.
     */
    fun getLanguage2(): String

    /**
     * Returns the ISO 3166 country of the current locale.
     */
    fun getCountry2(): String
}
