package app.ui.triangle

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path

/**
 * Adds the upper half of an arc to the path.
 */
fun Path.addUpperHalfArc(x: Float, y: Float, radius: Float) {
    // Passing forceMoveTo = false joins each arc to the current point with a straight line instead
    // of starting a new contour.
    arcTo(
        rect = androidx.compose.ui.geometry.Rect(
            center = Offset(x, y),
            radius = radius,
        ),
        startAngleDegrees = 0f,
        sweepAngleDegrees = -180f,
        forceMoveTo = false,
    )
}

/**
 * Add the upper right arc to the path.
 */
fun Path.addUpperRightArc(x: Float, y: Float, radius: Float) {
    arcTo(
        rect = androidx.compose.ui.geometry.Rect(
            center = Offset(x, y),
            radius = radius,
        ),
        startAngleDegrees = 0f,
        sweepAngleDegrees = -90f,
        forceMoveTo = false,
    )
}

/**
 * Add the bottom left arc to the path.
 */
fun Path.addBottomLeftArc(x: Float, y: Float, radius: Float) {
    // The rect is centred at (x + radius, y - radius), so (x, y) is the arc's end corner rather
    // than its centre; it runs from the bottom point to the left point.
    arcTo(
        rect = androidx.compose.ui.geometry.Rect(
            center = Offset(x + radius, y - radius),
            radius = radius,
        ),
        startAngleDegrees = 90f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false,
    )
}

/**
 * Add the upper left arc to the path.
 */
fun Path.addUpperLeftArc(x: Float, y: Float, radius: Float) {
    arcTo(
        rect = androidx.compose.ui.geometry.Rect(
            center = Offset(x, y),
            radius = radius,
        ),
        startAngleDegrees = -90f,
        sweepAngleDegrees = -90f,
        forceMoveTo = false,
    )
}

/**
 * Add the lower right inset arc to the path.
 */
fun Path.addLowerRightInsetArc(x: Float, y: Float, radius: Float) {
    // Centre offset by (-radius, -radius); sweeps clockwise from the right point (x, y - radius)
    // down to the bottom point (x - radius, y).
    arcTo(
        rect = androidx.compose.ui.geometry.Rect(
            center = Offset(x - radius, y - radius),
            radius = radius,
        ),
        startAngleDegrees = 0f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false,
    )
}

/**
 * Add the lower half arc to the path.
 */
fun Path.addLowerHalfArc(x: Float, y: Float, radius: Float) {
    arcTo(
        rect = androidx.compose.ui.geometry.Rect(
            center = Offset(x, y),
            radius = radius,
        ),
        startAngleDegrees = 180f,
        sweepAngleDegrees = -180f,
        forceMoveTo = false,
    )
}

/**
 * Add the left arc to the path.
 */
fun Path.addLeftArc(x: Float, y: Float, radius: Float) {
    arcTo(
        rect = androidx.compose.ui.geometry.Rect(
            center = Offset(x, y),
            radius = radius,
        ),
        startAngleDegrees = 90f,
        sweepAngleDegrees = -90f,
        forceMoveTo = false,
    )
}

/**
 * Add the lower right arc to the path.
 */
fun Path.addLowerRightArc(x: Float, y: Float, radius: Float) {
    // Centre at (x + radius, y + radius); sweeps from the left point (x, y + radius) to the top
    // point (x + radius, y), which rounds a top-left corner at (x, y).
    arcTo(
        rect = androidx.compose.ui.geometry.Rect(
            center = Offset(x + radius, y + radius),
            radius = radius,
        ),
        startAngleDegrees = 180f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false,
    )
}

/**
 * Add the lower left arc to the path.
 */
fun Path.addLowerLeftArc(x: Float, y: Float, radius: Float) {
    arcTo(
        rect = androidx.compose.ui.geometry.Rect(
            center = Offset(x, y),
            radius = radius,
        ),
        startAngleDegrees = 180f,
        sweepAngleDegrees = -90f,
        forceMoveTo = false,
    )
}

/**
 * Add the upper left inset arc to the path.
 */
fun Path.addUpperLeftInsetArc(x: Float, y: Float, radius: Float) {
    // Centre at (x - radius, y + radius); sweeps from the top point (x - radius, y) to the right
    // point (x, y + radius), which rounds a top-right corner at (x, y).
    arcTo(
        rect = androidx.compose.ui.geometry.Rect(
            center = Offset(x - radius, y + radius),
            radius = radius,
        ),
        startAngleDegrees = -90f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false,
    )
}
