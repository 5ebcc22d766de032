/*
 * Returns the block's value, or null if it throws anything.
 */
package app.threeds

inline fun <T> runSafely(block: () -> T?): T? =
    try {
        block()
    } catch (t: Throwable) {
        null
    }
