/*
 * Bundles Compose Material colors, typography and shapes, and any of the three may be null.
 */
package theme

import androidx.compose.material.Typography
import androidx.compose.material.Shapes
import androidx.compose.material.Colors

data class ThemeParameters(
    val colors: Colors?,
    val typography: Typography?,
    val shapes : Shapes?
)
