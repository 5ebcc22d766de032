/*
 * With these operators a store can be read as store[key] and written as store[key] = value.
 */
package app.support

interface KeyValueStore<K, V> {
    operator fun get(key: K): V?
    operator fun set(key: K, value: V)
}
