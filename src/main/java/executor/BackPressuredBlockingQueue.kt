/*
 * Formats a dropped queue item into a log message only when invoked.
 */
package executor

internal class BackPressuredBlockingQueue {
    private class DroppedItemMessage(private val item: Any?) : () -> String {
        override fun invoke(): String = "Dropped item in BackPressuredBlockingQueue queue: $item"
    }
}
