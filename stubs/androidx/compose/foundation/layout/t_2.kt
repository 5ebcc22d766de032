// Stand-in for the name the code uses for Compose's size modifiers (foundation-layout SizeKt), called as static functions.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object t_2 {
    fun h(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    fun h(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    fun i(modifier: Modifier, height: Dp): Modifier = modifier.height(height)
    fun v(modifier: Modifier, width: Dp): Modifier = modifier.width(width)
}
