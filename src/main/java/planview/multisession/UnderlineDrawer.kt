/*
 * Acts as a DrawScope function that paints a path: it fills the path with color when color is
 * non-null, then strokes the outline in lineColor at width 2.
 */
package planview.multisession

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

internal class UnderlineDrawer(
    private val color: Color?,
    private val path: Path,
    private val lineColor: Color
) : (DrawScope) -> Unit {
    private fun DrawScope.drawBehind() {
        color?.let {
            drawPath(path, it)
        }
        // Drawn after the fill, so the outline stays visible on top of it.
        drawPath(path, lineColor, style = Stroke(width = 2f))
    }
    override operator fun invoke(scope: DrawScope) = scope.drawBehind()
}
