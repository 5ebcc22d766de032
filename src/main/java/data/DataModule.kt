/*
 * Builds the Koin module for data sources. It binds one preferences store, backed by private
 * shared preferences, under the NamedTagL qualifier.
 */
package data

import android.content.Context
import app.tags.NamedTagL
import org.koin.core.module.Module
import org.koin.dsl.module
import prefs.storage.PrefsStore
import prefs.storage.SharedPrefsStore

/** Data sources and repositories. */
fun getDataModule(): Module = module {
    // A single definition is created once and then handed to every lookup with this qualifier.
    single<PrefsStore>(NamedTagL) {
        SharedPrefsStore(get<Context>().getSharedPreferences("fever_preferences", Context.MODE_PRIVATE))
    }
}
