/*
 * Holds a content lambda for an AnimatedVisibility scope that calls the loading show function with
 * ThemeMode.LIGHT.
 */
package dorralio.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.loading.LoadingViews.show
import ui.theme.ThemeMode

object DorraLioActionViewComposables {
    val dorraLioActionViewContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        show(ThemeMode.LIGHT)
    }
}
