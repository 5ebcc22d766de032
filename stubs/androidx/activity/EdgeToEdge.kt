// Stand-in for androidx.activity:activity: enableEdgeToEdge and SystemBarStyle, which lay the activity's content out
// behind the system bars and colour the bars.
@file:JvmName("EdgeToEdge")
package androidx.activity

import android.graphics.Color
import android.view.View
import android.view.WindowInsetsController

class SystemBarStyle private constructor(
    internal val lightScrim: Int,
    internal val darkScrim: Int,
    internal val nightMode: Int,
) {
    companion object {
        @JvmStatic
        fun auto(lightScrim: Int, darkScrim: Int): SystemBarStyle = SystemBarStyle(lightScrim, darkScrim, MODE_AUTO)

        @JvmStatic
        fun dark(scrim: Int): SystemBarStyle = SystemBarStyle(scrim, scrim, MODE_DARK)

        @JvmStatic
        fun light(scrim: Int, darkScrim: Int): SystemBarStyle = SystemBarStyle(scrim, darkScrim, MODE_LIGHT)

        private const val MODE_AUTO = 0
        private const val MODE_DARK = 1
        private const val MODE_LIGHT = 2
    }

    /**
     * An auto style always counts as light here and takes its light scrim. In the library it
     * follows the system night mode.
     */
    internal fun isDark(): Boolean = nightMode == MODE_DARK

    internal fun scrim(): Int = if (isDark()) darkScrim else lightScrim
}

@JvmName("enable")
fun ComponentActivity.enableEdgeToEdge(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
    navigationBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.argb(0xe6, 0xFF, 0xFF, 0xFF), Color.argb(0x80, 0x1b, 0x1b, 0x1b)),
) {
    val window = window
    // The decor holds the insets controller, so it is made first, as the library does.
    val decorView = window.decorView
    window.setDecorFitsSystemWindows(false)
    @Suppress("DEPRECATION")
    window.statusBarColor = statusBarStyle.scrim()
    @Suppress("DEPRECATION")
    window.navigationBarColor = navigationBarStyle.scrim()
    val light = (if (statusBarStyle.isDark()) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) or
        (if (navigationBarStyle.isDark()) 0 else WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
    window.insetsController?.setSystemBarsAppearance(
        light,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
    )
    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}
