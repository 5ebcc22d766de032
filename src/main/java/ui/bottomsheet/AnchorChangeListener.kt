package ui.bottomsheet

/**
 * Called when the anchors have been updated.
 */
fun interface AnchorChangeListener<T> {
    /**
     * Receives the previous target value together with the previous and the new anchor offsets.
     */
    fun onAnchorsChanged(
        previousTargetValue: T,
        previousAnchors: Map<T, Float>,
        newAnchors: Map<T, Float>
    )
}
