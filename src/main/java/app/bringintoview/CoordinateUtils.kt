package app.bringintoview

import l1.h_2
import y1.r_2

/**
 * Maps a rect given in sourceCoordinates into the receiver's coordinate space.
 */
fun r_2.transformRect(sourceCoordinates: r_2, rect: h_2): h_2 {
    return transformRectImpl(sourceCoordinates, rect)
}

private fun r_2.transformRectImpl(
    sourceCoordinates: r_2,
    rect: h_2
): h_2 {
    // Moves the rect by the top left of the source's unclipped bounds in this space.
    return rect.translate(localBoundingBoxOf(sourceCoordinates, false).topLeft)
}
