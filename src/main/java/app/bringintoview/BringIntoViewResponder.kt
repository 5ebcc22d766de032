package app.bringintoview

import l1.h_2

/**
 * Answers requests to show a rectangle given in local coordinates.
 */
internal interface BringIntoViewResponder {
    /** Handles a request to show the provided [localRect] */
    suspend fun scrollToRect(localRect: () -> h_2)

    /**
     * Maps a rect from local coordinates into root coordinates.
     */
    fun toRootRect(localRect: h_2): h_2
}
