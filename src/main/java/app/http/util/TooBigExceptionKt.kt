/*
 * Spots the size-limit error by its exact message text, whatever the exception type.
 */
package app.http.util

val Exception.isTooBigException: Boolean
    get() = message == "InputStream exceeded maximum size in bytes."
