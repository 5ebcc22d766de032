package modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Add a shadow with rounded corners if `shape` is rounded.
 * Only has an effect if [elevation] > 0.dp or `clip` is `true`.
 *
 * To clip the content to the shadow's shape, use `clip = true`
 *
 * @param elevation The size of the shadow when the content is lifted / elevated from its z-plane
 * @param shape Defines a shape to be used to generate the shadow from
 * @param clip When `true`, the content will also be clipped to [shape]. When `false`, only
 * the shadow will be drawn.
 * @param ambientColor The color of the Shadow when the light is ambient and does not come from
 * a particular direction.
 * @param spotColor The color of the shadow cast by a particular light in the environment.
 */
fun Modifier.shadow(
    elevation: Dp,
    shape: Shape = RectangleShape,
    clip: Boolean = elevation > 0.dp,
    ambientColor: Color = DefaultShadowColor,
    spotColor: Color = DefaultShadowColor
) = when {
    // With no elevation and no clipping, the receiver is returned unchanged.
    elevation > 0.dp || clip -> this.inspectable(
        inspectorInfo = debugInspectorInfo {
            name = "shadow"
            properties["elevation"] = elevation
            properties["shape"] = shape
            properties["clip"] = clip
            properties["ambientColor"] = ambientColor
            properties["spotColor"] = spotColor
        },
    ) {
        // Built on a fresh Modifier; inspectable chains it onto the receiver.
        Modifier.graphicsLayer {
            // Dp becomes pixels at the layer's density, e.g. 4.dp at density 2 gives 8 px.
            this.shadowElevation = elevation.toPx()
            this.shape = shape
            // By default clip follows elevation > 0, so elevated content is also clipped to shape.
            this.clip = clip
            this.ambientShadowColor = ambientColor
            this.spotShadowColor = spotColor
        }
    }
    else -> this
}
