package ui.subcompose

/**
 * Like ChildPlacementWrapper, but resets the host to this index rather than starting placement.
 */
internal class ResetPlacementWrapper(
    private val measureResult: MeasureResult,
    private val host: SubcomposeLayoutHost,
    private val index: Int,
    private val innerResult: MeasureResult,
) : MeasureResult {
    override val width: Int get() = measureResult.width
    override val height: Int get() = measureResult.height
    override val alignmentLines: Map<AlignmentLine, Int> get() = measureResult.alignmentLines

    override fun placeChildren() {
        // Reset to our index, place the inner result, then restore the host's current index.
        SubcomposeLayoutHost.resetPlacing(host, index)
        innerResult.placeChildren()
        // The index is read after inner placement, so it includes changes made there.
        host.restoreIndex(SubcomposeLayoutHost.currentIndex(host))
    }
}
