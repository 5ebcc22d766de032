/*
 * Hides or shows both the status and navigation bars of an activity through the AndroidX insets
 * controller.
 */
package app.support

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.setSystemBarsHidden(isHidden: Boolean) {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    // Set on every call, so that hidden bars come back only briefly when the user swipes from an
    // edge.
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    if (isHidden) {
        controller.hide(WindowInsetsCompat.Type.systemBars())
    } else {
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}
