// Stand-in for androidx.lifecycle:lifecycle-viewmodel-savedstate (Android): SavedStateHandle, a key-value map handed to a ViewModel.
package androidx.lifecycle

class SavedStateHandle(initialState: Map<String, Any?> = emptyMap()) {
    private val regular = LinkedHashMap<String, Any?>(initialState)

    operator fun contains(key: String): Boolean = regular.containsKey(key)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = regular[key] as T?

    operator fun <T> set(key: String, value: T?) {
        // Any value is kept; the library's set throws IllegalArgumentException for a type a Bundle
        // can't hold.
        regular[key] = value
    }

    fun <T> remove(key: String): T? {
        @Suppress("UNCHECKED_CAST")
        return regular.remove(key) as T?
    }

    fun keys(): Set<String> = regular.keys.toSet()
}
