/*
 * Keeps entries in a HashMap in memory; a missing key reads as null, and set overwrites.
 */
package app.support

import java.util.HashMap

class HashMapStore<K, V> : KeyValueStore<K, V> {
    private val data = HashMap<K, V>()

    override fun get(key: K): V? = data[key]

    override fun set(key: K, value: V) {
        data[key] = value
    }
}
