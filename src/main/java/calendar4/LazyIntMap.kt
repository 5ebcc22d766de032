package calendar4

internal class LazyIntMap<V>(
    private val store: MutableMap<Int, V> = HashMap(),
    private val create: (Int) -> V
) : MutableMap<Int, V> by store {
    override fun containsKey(key: Int): Boolean {
        return store.containsKey(key)
    }

    // Creates and stores the value on first access to a missing key.
    override fun get(key: Int): V {
        // A stored null counts as missing, so create runs again and overwrites it.
        return store[key] ?: create(key).apply { put(key, this) }
    }
}
