/*
 * Registers feature use cases with Koin as factories, so each injection builds a new instance, and
 * DateUtil reads the default locale again at each creation.
 */
package features

import app.date.DateUtil
import app.tracking.UserPropertiesTracker
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** Use cases of the app's features. */
fun getFeaturesModule(): Module = module {
    factory { DateUtil(androidContext(), Locale.getDefault()) }
    factory { UserPropertiesTracker() }
}
