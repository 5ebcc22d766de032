// Stand-in for androidx.core:core: WindowCompat, on the platform Window.
package androidx.core.view

import android.view.View
import android.view.Window

/**
 * Platform calls only, API 30 up, unlike the library.
 */
object WindowCompat {
    @JvmStatic
    fun getInsetsController(window: Window, view: View): WindowInsetsControllerCompat = WindowInsetsControllerCompat(window, view)

    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) = window.setDecorFitsSystemWindows(decorFitsSystemWindows)
}
