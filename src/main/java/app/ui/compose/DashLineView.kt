/*
 * Draws a full-width dashed divider styled by a DashLineViewConfig whose colour defaults to the
 * dividerDash resource.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.ui.dashed.dashLine
import resources.Colors

@Composable
fun DividerDashView(
	modifier: Modifier = Modifier,
	config: DashLineViewConfig = DashLineViewConfig(
		color = colorResource(id = Colors.dividerDash)
	)
) {

	// config.height both sizes the Box and is passed to dashLine as its height; lineSize and
	// spaceSize become the dash width and gap.
	val finalModifier = modifier
		.fillMaxWidth()
		.height(config.height)
		.dashLine(
			strokeWidth = config.strokeWidth,
			color = config.color,
			height = config.height,
			dashWidth = config.lineSize,
			dashGap = config.spaceSize
		)

	Box(modifier = finalModifier)
}
