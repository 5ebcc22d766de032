/*
 * List helpers that replace a mutable list's contents in place, test for the last index, and
 * collect the non-blank strings.
 */
package app.support

fun <T> MutableList<T>.replaceContents(elements: Collection<T>) {
    clear()
    addAll(elements)
}

fun List<*>.isLastIndex(position: Int) = position == size - 1

fun filterNotBlank(vararg elements: String): List<String> = ArrayList<String>().apply {
    elements.forEach {
        if (!it.isBlank() && it.isNotEmpty()) {
            add(it)
        }
    }
}
