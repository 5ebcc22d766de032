package app.bringintoview

import l1.h_2

/**
 * Requests that the enclosing parents scroll so that this element becomes visible.
 */
interface BringIntoViewTarget {
    /**
     * A null rect leaves the choice of area to the implementation.
     */
    suspend fun bringIntoView(rect: h_2? = null)
}
