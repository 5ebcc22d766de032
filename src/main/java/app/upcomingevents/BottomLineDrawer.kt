/*
 * Draws a one-density-pixel divider line in AppColors.divider across the full width of the bottom
 * edge, as a DrawScope function value that can be passed wherever a drawing lambda is expected.
 */
package app.upcomingevents

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import colors.AppColors

internal object BottomLineDrawer : (DrawScope) -> Unit {
    private fun drawBottomLine(drawScope: DrawScope) {
        with(drawScope) {
            val strokeWidth = 1.dp.toPx()
            // A y equal to the full height puts the line on the bottom edge, so half of the
            // centred stroke falls outside the bounds.
            val y = drawScope.size.height
            drawScope.drawLine(
                AppColors.divider,
                Offset(0f, y),
                Offset(drawScope.size.width, y),
                strokeWidth
            )
        }
    }

    override fun invoke(drawBehind: DrawScope) {
        drawBottomLine(drawBehind)
    }
}
