/*
 * Shows a centred progress indicator that fills the space it is given, with its colour chosen by
 * theme mode.
 */
package app.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ui.theme.IgniteTheme
import ui.theme.ThemeMode

/** The full-screen loading state: a progress indicator in the middle of the available space. */
object LoadingViews {
    @Composable
    fun show(themeMode: ThemeMode = ThemeMode.LIGHT) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // In DARK mode the indicator is white; in any other mode, LIGHT by default, it takes
            // the theme's primary colour.
            CircularProgressIndicator(
                color = if (themeMode == ThemeMode.DARK) Color.White else IgniteTheme.colors.primary,
            )
        }
    }
}
