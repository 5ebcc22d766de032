/*
 * Stores KeyValueStore entries in a plain mutable map. A put replaces any earlier value, and get
 * returns null for a missing key.
 */
package app.storage

internal class InMemoryKeyValueStore : KeyValueStore {
    private val map: MutableMap<String, Any> = mutableMapOf()
    override fun put(key: String, value: Any) {
        this.map[key] = value
    }

    val _map: Map<String, Any>
        get() = map

    override fun get(key: String): Any? {
        return _map[key]
    }
}
