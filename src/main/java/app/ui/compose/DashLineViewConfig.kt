/*
 * Bundles dashed divider sizes, defaulting to 1 or 2 dp, with a required colour.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DashLineViewConfig(
	val height: Dp = 1.dp,
	val strokeWidth: Dp = 1.dp,
	val lineSize: Dp = 2.dp,
	val spaceSize: Dp = 2.dp,
	val color: Color,
)
