package extensions

import android.os.SystemClock
import android.view.View

/** Taps closer together than this to the last one that was handled are dropped. */
const val DEFAULT_DEBOUNCE_MILLIS = 500L

/**
 * Sets a click listener that handles a tap only when at least [intervalMillis] have passed since
 * the last handled one, so a double tap does not run the action twice.
 */
fun View.setOnDebouncedClickListener(intervalMillis: Long = DEFAULT_DEBOUNCE_MILLIS, action: (View) -> Unit) {
    var lastHandled = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastHandled == 0L || now - lastHandled >= intervalMillis) {
            lastHandled = now
            action(view)
        }
    }
}

/** The same as [setOnDebouncedClickListener], under the name some screens call it by. */
fun View.setDebouncedClickListener(intervalMillis: Long = DEFAULT_DEBOUNCE_MILLIS, action: (View) -> Unit) =
    setOnDebouncedClickListener(intervalMillis, action)

/** The same as [setOnDebouncedClickListener] with the default interval, under the name the toolbar calls it by. */
fun View.setOnClick(action: (View) -> Unit) = setOnDebouncedClickListener(action = action)

/** The same as [setOnDebouncedClickListener] with the default interval, under the name the ticket transfer screens call it by. */
fun View.setOnSafeClickListener(action: (View) -> Unit) = setOnDebouncedClickListener(action = action)
