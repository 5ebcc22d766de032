package app.storage2

/**
 * This class provides methods to store and fetch data from a predefined storage.
 * The data stored can either be persistence or in memory.
 * The data can be of any type, i.e simple (String / Int / Float ...)
 * or complex (User / Profile / Config ...)
 * The {@link T} type can be also be a list of any type.
 */
interface Storage {

    /**
     * Puts a value having a class for key associated.
     */
    fun <T> put(key: String, value: T?, type: Class<T>)

    /**
     * Gets a value for a key in storage cache.
     */
    fun <T> get(key: String, type: Class<T>): T?

    fun remove(key: String)

    /**
     * Removes every entry, while remove drops a single key.
     */
    fun clear()
}
