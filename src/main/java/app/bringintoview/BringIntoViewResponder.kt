package app.bringintoview

import androidx.compose.ui.geometry.Rect

/**
 * Answers requests to show a rectangle given in local coordinates.
 */
internal interface BringIntoViewResponder {
    /** Handles a request to show the provided [localRect] */
    suspend fun scrollToRect(localRect: () -> Rect)

    /**
     * Maps a rect from local coordinates into root coordinates.
     */
    fun toRootRect(localRect: Rect): Rect
}
