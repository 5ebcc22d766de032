package app.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Maps a rect given in sourceCoordinates into the receiver's coordinate space.
 */
fun LayoutCoordinates.transformRect(sourceCoordinates: LayoutCoordinates, rect: Rect): Rect {
    return transformRectImpl(sourceCoordinates, rect)
}

private fun LayoutCoordinates.transformRectImpl(
    sourceCoordinates: LayoutCoordinates,
    rect: Rect
): Rect {
    // Moves the rect by the top left of the source's unclipped bounds in this space.
    return rect.translate(localBoundingBoxOf(sourceCoordinates, false).topLeft)
}
