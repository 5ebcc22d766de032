// Stand-in for androidx.core:core: ConfigurationCompat, the configuration's locales.
package androidx.core.os

import android.content.res.Configuration

object ConfigurationCompat {
    @JvmStatic
    fun getLocales(configuration: Configuration): LocaleListCompat = LocaleListCompat.wrap(configuration.locales)
}
