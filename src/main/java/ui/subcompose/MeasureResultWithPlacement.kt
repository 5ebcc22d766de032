package ui.subcompose

/**
 * A [MeasureResult] with fixed size and alignment lines whose placeChildren() runs [placement]
 * in the host's placement scope, or in the lookahead scope while looking ahead.
 */
internal class MeasureResultWithPlacement(
    override val width: Int,
    override val height: Int,
    override val alignmentLines: Map<AlignmentLine, Int>,
    private val slotDescriptor: SubcomposeLayoutHost.SlotDescriptor,
    private val host: SubcomposeLayoutHost,
    private val placement: ChildScope.() -> Unit,
) : MeasureResult {
    /**
     * The delegate is looked up each time placement runs, not at construction, so it follows
     * whatever the host's node state holds then.
     */
    override fun placeChildren() {
        // While looking ahead, use the lookahead scope if there is one; otherwise the regular scope.
        val delegate = if (slotDescriptor.isLookingAhead) {
            host.nodeState.currentDelegate.lookaheadPass?.placementScope()
                ?: host.nodeState.currentDelegate.placementScope()
        } else {
            host.nodeState.currentDelegate.placementScope()
        }
        delegate.placement()
    }
}
