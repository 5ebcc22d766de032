package app.graphics.layer

/**
 * Layers that can request a redraw implement this on top of LayerBase.
 */
interface LayerInvalidator : LayerBase {

    /**
     * Requests that this graphics layer should be (re-)drawn.
     */
    fun invalidate()

}
