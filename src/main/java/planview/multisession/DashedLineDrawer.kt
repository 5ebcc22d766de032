/*
 * Draws a vertical dashed line at a fixed x and is passed wherever a DrawScope callback is
 * expected, since the class is itself a function of DrawScope.
 */
package planview.multisession

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class DashedLineDrawer(
    private val color: Color,
    private val x: Float
) : (DrawScope) -> Unit {

    // vertical dashed line at x, inset 20 from top and bottom
    private fun DrawScope.drawBehind() {
        // On a scope 100 pixels tall the line runs from y 20 to y 80, with 6-pixel dashes and
        // 6-pixel gaps, 2 pixels thick.
        drawLine(
            color,
            start = Offset(x, 20f),
            end = Offset(x, size.height - 20f),
            strokeWidth = 2f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(6f, 6f))
        )
    }

    override operator fun invoke(scope: DrawScope) = scope.drawBehind()
}
