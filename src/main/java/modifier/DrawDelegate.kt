/*
 * Reads size, density, font scale and layout direction from the DrawContext currently set, which
 * starts as EmptyDrawContext. Both builders wrap a lambda in a CacheDrawBlock and store it as
 * cachedDraw, replacing any earlier block.
 */
package modifier

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density as DensityScope
import androidx.compose.ui.unit.LayoutDirection

class DrawDelegate : DensityScope {

    var drawContext: DrawContext = EmptyDrawContext
    var cachedDraw: CacheDrawBlock? = null

    val size: Size
        get() = drawContext.size

    override val density: Float
        get() = drawContext.density.density

    override val fontScale: Float
        get() = drawContext.density.fontScale

    val layoutDirection: LayoutDirection
        get() = drawContext.layoutDirection

    fun drawWithCache(block: DrawScope.() -> Unit): CacheDrawBlock =
        createCachedDraw {
            // The caller's block draws first and the content after it, so the block's output lies
            // beneath the content.
            block()
            drawContent()
        }

    fun createCachedDraw(block: ContentDrawScope.() -> Unit): CacheDrawBlock {
        val cache = CacheDrawBlock(block)
        cachedDraw = cache
        return cache
    }
}
