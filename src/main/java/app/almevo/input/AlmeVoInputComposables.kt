/*
 * Holds one reusable composable lambda that shows a circular progress indicator inside an
 * animated-visibility scope.
 */
package app.almevo.input

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.cardicon.IgniteCircularProgressIndicator

@Suppress("ktlint:standard:function-naming")
internal object AlmeVoInputComposables {
    val lambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        IgniteCircularProgressIndicator()
    }
}
