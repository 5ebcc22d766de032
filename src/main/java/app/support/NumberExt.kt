/*
 * Substitute a default, or zero, for a null Float or Int.
 */
package app.support

fun Float?.floatOrDefault(num: Float) = this ?: num
fun Int?.intOrDefault(num: Int) = this ?: num
fun Int?.intOrZero() = this ?: 0
