package app.storage

/**
 * A simple KeyValueStore abstraction.
 */
interface KeyValueStore {

    /** Save a generic value with a key in the storage */
    fun put(key: String, value: Any)

    /** Get the value for a given key */
    fun get(key: String): Any?
}
