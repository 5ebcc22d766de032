/*
 * Acts as a DrawScope function that paints the given path in lineColor at full opacity, using
 * drawPath's default fill style.
 */
package planview.multisession

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class StrokeDrawer(
    private val path: Path,
    private val lineColor: Color
) : (DrawScope) -> Unit {
    private fun DrawScope.drawBehind() {
        drawPath(path, lineColor, alpha = 1f)
    }
    override operator fun invoke(scope: DrawScope) = scope.drawBehind()
}
