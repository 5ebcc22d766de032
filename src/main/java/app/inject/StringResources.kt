package app.inject

import app.tags.NamedValue
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Registers a Koin factory definition that resolves a [String] resource through the Android context's resources.
 */
fun Module.defineStringResource(qualifier: NamedValue, resId: Int) = factory(qualifier) {
    // The string is resolved each time the definition is requested, so it follows the current
    // resources and locale.
    androidContext().resources.getString(resId)
}
