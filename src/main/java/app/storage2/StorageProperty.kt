/*
 * Property delegate bound to one fixed storage key, so reading or assigning the property calls
 * storage get or put directly.
 */
package app.storage2

import kotlin.reflect.KProperty

class StorageProperty<T>(private val storage: Storage, private val key: String, private val clazz: Class<T>) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): T? = storage.get(key, clazz)
    operator fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: T?
    ) {
        storage.put(key, value, clazz)
    }
}
