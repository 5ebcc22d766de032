package app.locale

/**
 * The user's current locales, in the order of preference that the platform gives.
 */
class AppLocales(private val locales: List<AppLocale>) {

    operator fun get(index: Int): AppLocale = locales[index]
}
