/*
 * Draws a colored, blurred shadow behind the content. The paint's fill is fully transparent, so
 * only the shadow layer shows.
 */
package app.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.drawColoredShadow(
    color: Color,
    alpha: Float = 0.2f,
    cornerRadius: Dp = 0.dp,
    blurRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) = this.drawBehind {
    // The rectangle's own fill is invisible.
    val transparentColor = color
        .copy(alpha = 0f).toArgb()
    // For example, the default alpha 0.2 gives a shadow of the color at 20% opacity.
    val shadowColor = color
        .copy(alpha = alpha).toArgb()

    val shadowPaint = Paint()
    shadowPaint.asFrameworkPaint().apply {
        this.color = transparentColor
        // The blur and offsets are converted from Dp to pixels with the current density.
        this.setShadowLayer(
            blurRadius.toPx(),
            offsetX.toPx(),
            offsetY.toPx(),
            shadowColor
        )
    }

    // The rectangle covers the composable's full bounds, and the offsets shift only its shadow.
    drawContext.canvas.drawRoundRect(
        0f,
        0f,
        size.width,
        size.height,
        cornerRadius.toPx(),
        cornerRadius.toPx(),
        shadowPaint
    )
}
