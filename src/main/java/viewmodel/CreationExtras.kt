/*
 * Defines a typed key-to-value lookup handed to view model initializers. Its Empty instance
 * returns null for every key.
 */
package viewmodel

abstract class CreationExtras internal constructor() {
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    abstract operator fun <T : Any> get(key: Key<T>): T?

    object Empty : CreationExtras() {
        override fun <T : Any> get(key: Key<T>): T? = null
    }

    interface Key<T>
}
