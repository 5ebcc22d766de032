/*
 * Single-method interface that pulls a code out of a message, or returns null.
 */
package sms.code

fun interface CodeExtractor {

    fun extractCode(message: String): String?
}
