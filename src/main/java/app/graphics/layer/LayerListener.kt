package app.graphics.layer

import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Both callbacks default to no-ops, so implementers override only the events they need.
 */
interface LayerListener : LayerBase {
    /**
     * Called when this graphics layer's size changes.
     */
    fun onSizeChanged(size: Long) {}

    /**
     * Called when this graphics layer's position in the window changes.
     */
    fun onPositionChanged(positionInWindow: LayoutCoordinates) {}

}
