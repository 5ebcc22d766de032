/*
 * Rotates around the Z axis with a graphics layer, and adds no layer at exactly 0 degrees.
 */
package modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.rotate(degrees: Float): Modifier {
    return if (degrees == 0.0f) {
        this
    } else {
        graphicsLayer(rotationZ = degrees)
    }
}
