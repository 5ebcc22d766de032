/*
 * Restores a saved screen brightness on disposal by writing it into the stored layout params.
 */
package brightness

import android.app.Activity
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class BrightnessRestorer(
    private val activity: Activity,
    private val params: WindowManager.LayoutParams,
    private val screenBrightness: Float
) : DisposableEffectResult {
    override fun dispose() {
        val window: Window = activity.window
        params.screenBrightness = screenBrightness
        // Reassigning the attributes is what makes the window apply the change.
        window.attributes = params
    }
}
