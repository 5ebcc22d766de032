/*
 * Describes the surface a draw happens in: its size, density and layout direction.
 */
package modifier

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density as DensityScope
import androidx.compose.ui.unit.LayoutDirection

interface DrawContext  {
    val size: Size
    val density: DensityScope
    val layoutDirection: LayoutDirection
}
