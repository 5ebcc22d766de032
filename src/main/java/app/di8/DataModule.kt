/*
 * Dependency bindings: a HashMapStore is bound as a KeyValueStore under the private
 * DefaultPlaceholder qualifier, and the EventRepository factory looks it up under that same
 * qualifier. Both sides must use the qualifier, or the lookup finds no matching binding.
 */
package app.di8

import app.tags.NamedValue
import nz0.module
import app.support.HashMapStore
import app.support.KeyValueStore
import wj.EventRepository
import wj.EventRepositoryImpl

// Qualifier for the key-value store bound in this module
private object DefaultPlaceholder : NamedValue()

val DataModule = module {

    single<KeyValueStore<String, String>>(DefaultPlaceholder) {
        HashMapStore()
    }

    /**
     * A factory binding, so each lookup builds a new EventRepositoryImpl over the store bound
     * above.
     */
    factory<EventRepository> {
        EventRepositoryImpl(
            keyValueStore = get<KeyValueStore<String, String>>(DefaultPlaceholder)
        )
    }

}
