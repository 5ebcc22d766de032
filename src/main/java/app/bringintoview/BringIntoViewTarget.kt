/*
 * Contract for something that suspends while bringing a rectangle, null by default, into view.
 */
package app.bringintoview

import androidx.compose.ui.geometry.Rect

interface BringIntoViewTarget {
    suspend fun bringIntoView(rect: Rect? = null)
}
