/*
 * Builds a FAB elevation from four per-state values, defaulting to 6, 12, 8 and 8 dp, and keeps it
 * across recompositions.
 */
package material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object FabDefaults {

    @Composable
    fun elevation(
        defaultElevation: Dp = 6.0.dp,
        pressedElevation: Dp = 12.0.dp,
        hoveredElevation: Dp = 8.0.dp,
        focusedElevation: Dp = 8.0.dp
    ): FabElevation {
        // Keyed on all four values, so a change such as pressedElevation going from 12.dp to 10.dp
        // creates a new instance, while identical values reuse it.
        return remember(defaultElevation, pressedElevation, hoveredElevation, focusedElevation) {
            DefaultFabElevation(
                defaultElevation = defaultElevation,
                pressedElevation = pressedElevation,
                hoveredElevation = hoveredElevation,
                focusedElevation = focusedElevation
            )
        }
    }
}
