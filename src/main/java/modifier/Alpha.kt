/*
 * Applies alpha through a clipping graphics layer, and adds no layer when alpha is exactly 1.
 */
package modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.alpha(alpha: Float): Modifier {
    return if (alpha == 1.0f) {
        this
    } else {
        graphicsLayer(alpha = alpha, clip = true)
    }
}
