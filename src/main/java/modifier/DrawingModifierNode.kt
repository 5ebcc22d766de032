/*
 * Modifier node that runs onDraw before drawing the content, so anything onDraw paints lies
 * beneath the content.
 */
package modifier

import androidx.compose.ui.Modifier
import app.graphics.layer.LayerDrawer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawingModifierNode(
    var onDraw: (DrawScope) -> Unit
) : Modifier.Node(), LayerDrawer {

    override fun draw(scope: ContentDrawScope) {
        onDraw(scope)
        scope.drawContent()
    }
}
