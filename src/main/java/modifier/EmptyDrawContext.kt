/*
 * Default draw context with zero size, density and font scale of 1, and left-to-right layout.
 * DrawDelegate uses it until a real context is set.
 */
package modifier

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density as DensityScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density as createDensity

internal object EmptyDrawContext : DrawContext {
    override val size: Size = Size.Zero
    override val density: DensityScope = createDensity(1F, 1F)
    override val layoutDirection: LayoutDirection = LayoutDirection.Ltr
}
