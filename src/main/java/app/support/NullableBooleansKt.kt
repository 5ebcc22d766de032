/*
 * Turns a null Boolean into a fixed default, false or true.
 */
package app.support

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true
