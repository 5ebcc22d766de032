package strings

/**
 * The text cut to at most [maxLength] characters.
 */
fun String.truncate(maxLength: Int): String = take(maxLength)
