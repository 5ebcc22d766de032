/*
 * Strips every regex whitespace character, so "a b\tc" becomes "abc".
 */
package app.text

fun String.removeWhitespace(): String {
    return replace("\\s".toRegex(), "")
}
