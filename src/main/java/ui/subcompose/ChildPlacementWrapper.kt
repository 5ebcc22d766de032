package ui.subcompose

/**
 * Wraps a MeasureResult so that its placeChildren() runs with this wrapper's index set
 * on the host.
 */
internal class ChildPlacementWrapper(
    private val measureResult: MeasureResult,
    private val host: SubcomposeLayoutHost,
    private val index: Int,
    private val innerResult: MeasureResult,
) : MeasureResult {
    /**
     * Size and alignment lines come from measureResult, but placement runs innerResult.
     */
    override val width: Int get() = measureResult.width
    override val height: Int get() = measureResult.height
    override val alignmentLines: Map<AlignmentLine, Int> get() = measureResult.alignmentLines

    override fun placeChildren() {
        // Set our index, place the inner result, then finish placing on the host.
        SubcomposeLayoutHost.startPlacing(host, index)
        innerResult.placeChildren()
        // Runs only if innerResult.placeChildren() returns normally.
        SubcomposeLayoutHost.finishPlacing(host)
    }
}
