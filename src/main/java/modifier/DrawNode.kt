/*
 * Modifier element that draws into a ContentDrawScope.
 */
package modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

interface DrawNode : Modifier.Element {
    fun draw(scope: ContentDrawScope)
}
