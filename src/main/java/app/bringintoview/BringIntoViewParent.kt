/*
 * Contract for a parent asked to show a child's lazily supplied, possibly null bounds.
 */
package app.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

interface BringIntoViewParent {
    suspend fun bringIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?)
}
