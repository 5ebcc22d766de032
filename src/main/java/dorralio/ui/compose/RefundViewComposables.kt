/*
 * Holds two composable lambdas: one calls refundInfoLoader, and the other, run in an
 * AnimatedVisibility scope, calls show with ThemeMode.LIGHT.
 */
package dorralio.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.jalverex.fever.app.loading.show
import ui.theme.ThemeMode

object RefundViewComposables {
    val refundViewPreviewContent: @Composable () -> Unit = {
        refundInfoLoader()
    }

    val refundViewVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        show(ThemeMode.LIGHT)
    }
}
