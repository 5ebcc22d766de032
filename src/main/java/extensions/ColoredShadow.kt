package extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a shadow of [color] at [alpha] behind the content: a rounded rectangle ([borderRadius])
 * grown by [shadowRadius] and moved by [offsetY] and [offsetX].
 */
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
): Modifier = drawBehind {
    val spread = shadowRadius.toPx()
    drawRoundRect(
        color = color.copy(alpha = alpha.coerceIn(0f, 1f) * color.alpha),
        topLeft = Offset(offsetX.toPx() - spread / 2, offsetY.toPx() - spread / 2),
        size = size.copy(width = size.width + spread, height = size.height + spread),
        cornerRadius = CornerRadius(borderRadius.toPx() + spread / 2),
    )
}
