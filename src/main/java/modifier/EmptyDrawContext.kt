package modifier

import geometry.Size
import unit.DensityScope
import unit.LayoutDirection
import unit.createDensity

/**
 * Fallback context with zero size, density and font scale of 1, left-to-right.
 */
internal object EmptyDrawContext : DrawContext {
    override val size: Size = Size.Zero
    override val density: DensityScope = createDensity(1F, 1F)
    override val layoutDirection: LayoutDirection = LayoutDirection.Ltr
}
