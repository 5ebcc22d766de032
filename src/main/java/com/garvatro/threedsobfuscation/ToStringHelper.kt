package com.garvatro.threedsobfuscation

/**
 * Ends a toString text begun in a builder.
 */
object ToStringHelper {
    /** Appends [value], then [end], and returns the text. */
    fun appendAndClose(builder: StringBuilder, value: Any?, end: Char): String =
        builder.append(value).append(end).toString()
}
