package app.graphics.layer

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** A layer node that draws, around or behind its content, into the given scope. */
interface LayerDrawer : LayerBase {
    fun draw(scope: ContentDrawScope)
}
