/*
 * Finds the app's current locale and narrows it to a supported one.
 */
package locale

import android.app.Application
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import fv0.n_2
import java.util.Locale
import localization.R

/**
 * Tries the first configuration locale, then the first entry of LocaleListCompat.d(), then the JVM
 * default.
 */
fun Application.resolveLocale(): Locale {
  return ConfigurationCompat.getLocales(resources.configuration)[0]
    ?: LocaleListCompat.d()[0]
    ?: Locale.getDefault()
}

fun Application.resolveSupportedLocale(): Locale {
  val currentLocale: Locale = resolveLocale()
  // English is used whenever n_2.M returns false for this tag against supported_language_tag.
  return if (!n_2.M(
      currentLocale.toLanguageTag(),
      getString(R.string.supported_language_tag),
    )) {
    Locale.ENGLISH
  } else {
    currentLocale
  }
}
