package theme

import androidx.compose.material.Typography as b3_2
import androidx.compose.material.Shapes as g2_2
import androidx.compose.material.Colors as u_2

/**
 * All three are nullable, so any group can be left unset and the others still passed.
 */
data class ThemeParameters(
    val colors: u_2?,
    val typography: b3_2?,
    val shapes : g2_2?
)
