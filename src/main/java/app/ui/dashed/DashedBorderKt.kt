/*
 * Adds two modifiers that paint dashed strokes behind content with drawBehind. Each Dp argument is
 * converted to pixels inside the draw scope. dashLine draws one dashed segment from the top-left
 * corner, and dashRectangle outlines the full bounds.
 */
package app.ui.dashed

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.dashLine(
    strokeWidth: Dp,
    color: Color,
    height: Dp,
    dashWidth: Dp,
    dashGap: Dp
): Modifier =
    this.drawBehind {
        // The end point's y is height, so a height of 0 gives a horizontal line across the full
        // width. Dashes alternate on and off starting at phase 0.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, height.toPx()),
            strokeWidth = strokeWidth.toPx(),
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(
                    dashWidth.toPx(),
                    dashGap.toPx()
                ), 0f
            ),
        )
    }

fun Modifier.dashRectangle(
    strokeWidth: Dp,
    color: Color,
    cornerRadius: Dp,
    dashWidth: Dp = 2.dp,
    dashGap: Dp = 2.dp,
): Modifier =
    this.drawBehind {
        // Outlines the composable's whole size as a dashed rounded rectangle, with 2 dp dashes and
        // 2 dp gaps by default.
        drawRoundRect(
            color = color,
            style = Stroke(
                width = strokeWidth.toPx(),
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(dashWidth.toPx(), dashGap.toPx()),
                    0f
                )
            ),
            cornerRadius = CornerRadius(cornerRadius.toPx())
        )
    }
