/*
 * Reads the system wall clock as milliseconds or as whole seconds, with the remainder truncated.
 */
package performance.tracking

class Clock2 {
    fun currentMillis() = System.currentTimeMillis()
    fun currentSeconds() = System.currentTimeMillis() / 1000

    companion object
}
