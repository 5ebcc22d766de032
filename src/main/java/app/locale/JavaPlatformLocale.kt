/*
 * Adapts a java.util.Locale to PlatformLocale by delegating each getter. The tag comes from
 * toLanguageTag, so it is a BCP 47 string.
 */
package app.locale

import java.util.Locale

/**
 * Java [Locale] implementation of [PlatformLocale].
 */
class JavaPlatformLocale(private val javaLocale: Locale) : PlatformLocale {
    override fun getLanguage(): String = javaLocale.getLanguage()
    override fun getCountry(): String = javaLocale.getCountry()
    override fun getLanguageTag(): String = javaLocale.toLanguageTag()

    fun getJavaLocale() = javaLocale
}
