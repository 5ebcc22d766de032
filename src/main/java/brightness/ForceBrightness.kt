/*
 * Forces the activity window's brightness while this composable stays composed, and returns a
 * BrightnessRestorer that puts back the earlier value on disposal.
 */
package brightness

import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import app.extensions.findActivity

@Composable
fun ForceBrightness(brightness: Float = 1f) {
    val originalContext = LocalContext.current

    val activity = requireNotNull(originalContext.findActivity())

    // Keyed on Unit, so it runs once per composition entry, and a later brightness argument is
    // ignored.
    DisposableEffect(Unit) {
        val params = activity.window.attributes
        // This is captured before the override below.
        val screenBrightness = params.screenBrightness
        val window: Window = activity.window
        params.screenBrightness = brightness
        window.attributes = params
        BrightnessRestorer(
            activity = activity,
            params = params,
            screenBrightness = screenBrightness
        )
    }
}
