/*
 * Stores values in the Koin-provided KeyValueStore, keyed by the receiver string; the lazy variant
 * computes its value immediately.
 */
package app.inject

import app.storage.KeyValueStore
import org.koin.core.context.GlobalContext

fun String.putDebugValue(value: Any) {
    GlobalContext.get().get<KeyValueStore>().put(this, value)
}

fun String.putDebugValueLazy(block: () -> Any) {
    putDebugValue(block())
}
