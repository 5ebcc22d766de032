package app.rotary

import app.graphics.layer.LayerBase

/**
 * Lets a [app.graphics.layer.LayerBase] receive rotary scroll events.
 */
interface RotaryScrollHandler : LayerBase {

    /**
     * Returning true marks the event as consumed by this layer.
     */
    fun onRotaryScroll(event: RotaryScrollEvent): Boolean

    fun onRotaryScrollEnded(event: RotaryScrollEvent): Boolean
}
