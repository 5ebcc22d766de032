package app.bringintoview

import l1.h_2
import y1.r_2

/**
 * Receives scroll requests from descendants that want part of themselves shown on screen.
 */
interface BringIntoViewParent {
    /**
     * The bounds are read lazily, and a null result means there is nothing to show.
     */
    suspend fun bringIntoView(childCoordinates: r_2, boundsProvider: () -> h_2?)
}
