// Stand-in for androidx.core:core: WindowInsetsControllerCompat, on the platform WindowInsetsController.
package androidx.core.view

import android.view.View
import android.view.Window
import android.view.WindowInsetsController

/**
 * Platform controller only, API 30 up, and the view is unused; the library falls back to view
 * flags on older versions.
 */
class WindowInsetsControllerCompat(private val window: Window, view: View) {
    private val controller: WindowInsetsController? = window.insetsController

    fun show(types: Int) {
        controller?.show(types)
    }

    fun hide(types: Int) {
        controller?.hide(types)
    }

    var systemBarsBehavior: Int
        get() = controller?.systemBarsBehavior ?: BEHAVIOR_DEFAULT
        set(value) {
            controller?.systemBarsBehavior = value
        }

    var isAppearanceLightStatusBars: Boolean
        get() = (controller?.systemBarsAppearance ?: 0) and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS != 0
        set(value) {
            controller?.setSystemBarsAppearance(if (value) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        }

    companion object {
        const val BEHAVIOR_DEFAULT = WindowInsetsController.BEHAVIOR_DEFAULT
        const val BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
