package app.ui.triangle

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draw a triangle at the top end corner of the view.
 *
 * @param[color] Color to fill the triangle with.
 */
fun Modifier.drawTopEndTriangle(color: Color): Modifier = composed {
    // The corner is mirrored by layout direction: the right edge in LTR, the left edge otherwise.
    if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
        drawWithCache {
            // 35 is in pixels, not dp, so the triangle's on-screen size varies with screen
            // density.
            val size = 35f // Triangle size

            // Right-angled triangle with both legs 35px, its right angle at the top-right corner
            // of the view.
            val path = Path().apply {
                moveTo(x = this@drawWithCache.size.width, y = size) // Start at the right-bottom corner of the triangle
                lineTo(x = this@drawWithCache.size.width, y = 0f)
                lineTo(x = this@drawWithCache.size.width - size, y = 0f) // Draw a line from top-right to top-left
                close()
            }

            onDrawBehind {
                drawPath(path, color)
            }
        }
    } else {
        // RTL
        drawWithCache {
            val size = 35f // Triangle size

            val path = Path().apply {
                moveTo(x = 0f, y = size) // Start at the bottom-left corner of the triangle
                lineTo(x = 0f, y = 0f)
                lineTo(x = size, y = 0f) // Draw a line from top-left to top-right
                close()
            }

            onDrawBehind {
                drawPath(path, color)
            }
        }
    }
}

/**
 * Draw an inset triangle at the top end part of the view.
 *
 * @param[color] Color to fill the triangle with.
 */
fun Modifier.drawInsetTopEndTriangle(color: Color, inset: Float): Modifier = composed {
    // Same 35px triangle as drawTopEndTriangle, but the corner is rounded by an arc of radius
    // inset.
    if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
        // LTR
        drawWithCache {
            val triangleSize = 35f

            val path = Path().apply {
                moveTo(x = size.width, y = triangleSize) // Start at the right-bottom corner of the triangle
                lineTo(x = size.width - triangleSize, y = 0f)
                // Stops inset short of the edge so the arc can turn down into the side; an inset
                // above 35 would put this point beyond the hypotenuse start.
                lineTo(x = size.width - inset, y = 0f)
                // Arc centred at (width - inset, inset) sweeps from the top edge to the right
                // edge, rounding the corner.
                addUpperLeftInsetArc(x = size.width, y = 0f, radius = inset)

                close()
            }

            onDrawBehind {
                drawPath(path, color)
            }
        }
    } else {
        // RTL
        drawWithCache {
            val triangleSize = 35f

            val path = Path().apply {
                moveTo(x = 0f, y = triangleSize) // Start at the bottom-left corner of the triangle
                // In RTL the arc is entered from the left side and ends on the top edge at x =
                // inset.
                lineTo(x = 0f, y = inset)
                addLowerRightArc(x = 0f, y = 0f, radius = inset)
                lineTo(x = triangleSize, y = 0f)

                close()
            }

            onDrawBehind {
                drawPath(path, color)
            }
        }
    }
}
