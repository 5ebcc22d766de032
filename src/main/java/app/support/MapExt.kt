/*
 * Turns a null HashMap into an empty one, and replaces a map's entries in place.
 */
package app.support

fun <K, V> HashMap<K, V>?.orEmpty() = this ?: HashMap()

fun <K, V> MutableMap<K, V>.replaceAllFrom(newMap: Map<K, V>) {
    clear()
    putAll(newMap)
}
