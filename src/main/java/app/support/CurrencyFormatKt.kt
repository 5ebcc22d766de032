package app.support

import java.text.Format
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

private fun buildCurrencyFormat(currencyCode: String, locale: Locale): Format =
    NumberFormat.getCurrencyInstance(locale).apply {
        val currency = Currency.getInstance(currencyCode)
        setCurrency(currency)
        // Some locales' currency formats keep their own digit count, so the currency's own
        // fraction digits are set explicitly, e.g. 0 for JPY and 2 for EUR.
        minimumFractionDigits = currency.defaultFractionDigits
    }

/**
 * Formats the [Number] to a human-readable currency format
 *
 * @param bestLanguageTag best language tag of the language to use
 * @param currencyCode ISO 4217 currency code of the currency to use
 * @return the string representation of the price using the passed locale and currency information
 */
fun Number.formatCurrency(bestLanguageTag: String?, currencyCode: String?): String {
    // A blank or malformed tag parses to "und", which falls back to the device locale just as a
    // null tag does.
    val locale = bestLanguageTag?.let { lang ->
        Locale.forLanguageTag(lang).takeIf { it.toLanguageTag() != "und" } ?: Locale.getDefault()
    } ?: Locale.getDefault()

    return formatCurrencyWith(currencyCode = currencyCode, locale = locale)
}

/**
 * Formats the [Number] to a human-readable currency format
 *
 * @param currencyCode ISO 4217 currency code of the currency to use
 * @param locale the locale to use
 * @return the string representation of the price using the passed locale and currency information
 */
fun Number.formatCurrencyWith(currencyCode: String?, locale: Locale = Locale.getDefault()): String = currencyCode?.let {
    // An unknown code makes Currency.getInstance throw; the value is then printed as a plain
    // number with two decimals and no symbol.
    try {
        buildCurrencyFormat(currencyCode = currencyCode, locale = locale).format(this)
    } catch (e: Exception) {
        // Same fallback as a null currency code, so both cases look alike, e.g. 3.5 becomes
        // "3.50".
        String.format(locale, "%.2f", toDouble())
    }
} ?: String.format(locale, "%.2f", toDouble())

/**
 * Formats [amount] in [currency] for the language tag [localeLanguage]; a null or empty tag uses
 * the device locale.
 */
@JvmName("formatCurrencyAmount")
fun formatCurrency(amount: Number, localeLanguage: String? = null, currency: String?): String =
    amount.formatCurrency(localeLanguage, currency)
