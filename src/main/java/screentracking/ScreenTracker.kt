package screentracking

import android.os.SystemClock
import logging.Logger

/** Measures how long a screen takes from being created to showing its content, and logs it. */
class ScreenTracker(private val logger: () -> Logger) {
    private val createdAt = HashMap<Screen, Long>()

    fun onScreenCreated(screen: Screen) {
        createdAt[screen] = SystemClock.elapsedRealtime()
    }

    /** Only the first ready after a creation is logged. */
    fun onScreenReady(screen: Screen) {
        val start = createdAt.remove(screen) ?: return
        logger().log("Screen ready: ${screen.name}", attributes = mapOf("screen" to screen, "load_time_ms" to SystemClock.elapsedRealtime() - start))
    }
}
