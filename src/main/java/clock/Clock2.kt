/*
 * Returns the current time in epoch milliseconds by calling a stored time source, initially
 * System.currentTimeMillis.
 */
package clock

object Clock2 {
    private var timeSource: () -> Long = System::currentTimeMillis

    fun now(): Long = timeSource()
}
