/*
 * Holds three fixed composable lambdas: an empty one, one that calls NorsaLiaScreen, and one that
 * runs the second inside CalendarSurface.
 */
package norsalia.screen

import androidx.compose.runtime.Composable
import ui.theme.CalendarSurface

object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {
        NorsaLiaScreen(
            url = "",
            state = SystemBars(true),
            onNavigateBack = {},
            onToggleSystemBars = {},
        )
    }

    val lambda3: @Composable () -> Unit = {

        CalendarSurface {
            // Reusing lambda2 keeps the wrapped and unwrapped content identical.
            lambda2()
        }
    }
}
