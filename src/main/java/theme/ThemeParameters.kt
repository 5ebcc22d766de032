package theme

import l0.b3_2
import l0.g2_2
import l0.u_2

/**
 * All three are nullable, so any group can be left unset and the others still passed.
 */
data class ThemeParameters(
    val colors: u_2?,
    val typography: b3_2?,
    val shapes : g2_2?
)
