// Stand-in for Compose's colour conversion under the shrunk name the code calls (k: Color.toArgb),
// handing on to the served Compose graphics.
package m1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object v1_2 {
    @JvmStatic
    fun k(color: Color): Int = color.toArgb()
}
