package modifier

import androidx.compose.ui.Modifier
import drawscope.ContentDrawScope

interface DrawNode : Modifier.Element {
    fun draw(scope: ContentDrawScope)
}
