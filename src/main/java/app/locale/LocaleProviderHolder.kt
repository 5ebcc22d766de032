package app.locale

/**
 * Holder of [LocaleProvider].
 */
object LocaleProviderHolder {

    /**
     * [LocaleProvider] instance.
     */
    val provider: LocaleProvider = LocaleProviderFactory.createLocaleProvider()
}
