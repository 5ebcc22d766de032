/*
 * Returns an exception's printed stack trace as a string, read after the PrintWriter is closed and
 * flushed.
 */
package app.http.util

import java.io.PrintWriter
import java.io.StringWriter
import kotlin.io.use

fun Exception.stringStackTrace(): String {
    StringWriter().use { writer ->
        PrintWriter(writer).use {
            printStackTrace(it)
        }
        return writer.toString()
    }
}
