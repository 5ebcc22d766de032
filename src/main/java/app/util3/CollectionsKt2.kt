package app.util3

/**
 * Joins the elements of this list into a string, with the given [separator] between them,
 * starting with [prefix] and ending with [postfix].
 * If [limit] is non-negative and the list has more elements, only the first [limit] of them are joined,
 * followed by [truncated].
 */
fun <T> List<T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null
): String {
    return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}

/**
 * Appends the elements of this list to [buffer], with the given [separator] between them,
 * starting with [prefix] and ending with [postfix].
 * If [limit] is non-negative and the list has more elements, only the first [limit] of them are appended,
 * followed by [truncated].
 */
private fun <T, A : Appendable> List<T>.joinTo(
    buffer: A,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    limit: Int,
    truncated: CharSequence,
    transform: ((T) -> CharSequence)?
): A {
    buffer.append(prefix)
    var count = 0
    for (index in indices) {
        val element = this[index]
        // The separator is written before the limit check, so when truncating it also precedes the
        // truncated marker.
        if (++count > 1) buffer.append(separator)
        // A negative limit means no limit; otherwise elements past the limit stop the loop.
        if (limit < 0 || count <= limit) {
            buffer.appendElement(element, transform)
        } else break
    }
    // Count exceeds limit only after the loop broke early. Example: five elements, limit 2 gives
    // "a, b, ...".
    if (limit in 0..<count) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

/**
 * Returns a list containing all elements that are not `null`.
 */
fun <T : Any> List<T?>.filterNotNull(): List<T> {
    // Presized to the full size, since at most every element is kept.
    val list = ArrayList<T>(size)
    for (index in indices) {
        val element = this[index]
        if (element != null) list.add(element)
    }
    return list
}

private fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // A null element is appended here, as Appendable writes null as the text "null".
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
