/*
 * Holds a draw lambda that runs with a ContentDrawScope receiver.
 */
package modifier

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class CacheDrawBlock(
    val block: ContentDrawScope.() -> Unit
)
