/*
 * Provides a switch between placeholder and content, and a modifier that paints a shimmer
 * background. LoaderItem picks one of two composables from a boolean. shimmerEffect uses
 * ShimmerState to choose between a moving three-stop gradient, a static fill in the same colours,
 * and a transparent background. The animated branch measures the element after layout and feeds
 * that size back into the gradient range, so it first runs with zero width.
 */
package effect

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import colors.AppColors

@Composable
fun LoaderItem(
    loading: Boolean,
    loaderView: @Composable () -> Unit,
    contentAfterLoading: @Composable () -> Unit,
) {
    if (loading) {
        loaderView()
    } else {
        contentAfterLoading()
    }
}

/**
 * Built with composed so that the remembered size and the infinite transition are held separately
 * for each element the modifier is applied to.
 */
fun Modifier.shimmerEffect(
    state: ShimmerState = ShimmerState.ANIMATE,
    shape: Shape = RoundedCornerShape(0.dp),
    color: Color = AppColors.darkShimmer
): Modifier = composed {

    when (state) {
        ShimmerState.ANIMATE -> {
            // Starts at zero and is set by onGloballyPositioned below; each new size recomposes
            // and changes the animation bounds.
            var size by remember { mutableStateOf(IntSize.Zero) }
            val transition = rememberInfiniteTransition("")
            // Sweeps from minus twice to plus twice the width over 2500 ms and then restarts; for
            // a 100 px wide element the gradient start moves from -200 to 200.
            val startOffsetX by transition.animateFloat(
                initialValue = -2f * size.width,
                targetValue = 2f * size.width,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 2500,
                    )
                ),
                label = ""
            )

            // The gradient spans one element width from startOffsetX, running diagonally down to
            // the full height, with a full-alpha stop between two 0.8-alpha stops.
            background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        color.copy(alpha = 0.8f),
                        color.copy(alpha = 1.0f),
                        color.copy(alpha = 0.8f)
                    ),
                    start = Offset(startOffsetX, 0f),
                    end = Offset(startOffsetX + size.width, size.height.toFloat())
                ),
                shape = shape
            ).onGloballyPositioned { coordinates ->
                size = coordinates.size
            }
        }
        ShimmerState.STILL -> {
            // Start and end are both at the origin, so this gradient has no span and does not
            // move.
            background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        color.copy(alpha = 0.8f),
                        color.copy(alpha = 1.0f),
                        color.copy(alpha = 0.8f)
                    ),
                    start = Offset.Zero,
                    end = Offset.Zero
                ),
                shape = shape
            )
        }
        // Fully transparent and, unlike the other branches, drawn without the given shape.
        ShimmerState.NONE -> {
            background(
                brush = Brush.linearGradient(
                    colors = listOf(Color.Transparent, Color.Transparent),
                    start = Offset.Zero,
                    end = Offset.Zero
                )
            )
        }
    }

}
