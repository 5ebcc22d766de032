package app.locale

/**
 * Factory to create a [LocaleProvider].
 */
internal object LocaleProviderFactory {

    /**
     * Creates a [LocaleProvider].
     */
    fun createLocaleProvider(): LocaleProvider = AndroidLocaleProvider()
}
