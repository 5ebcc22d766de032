package modifier

import geometry.Size
import unit.DensityScope
import unit.LayoutDirection

/**
 * Size, density and layout direction that a draw pass reads.
 */
interface DrawContext  {
    val size: Size
    val density: DensityScope
    val layoutDirection: LayoutDirection
}
