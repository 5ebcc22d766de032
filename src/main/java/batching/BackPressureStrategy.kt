/*
 * Groups a capacity, two callbacks and a mitigation choice into one strategy value.
 */
package batching

data class BackPressureStrategy(
    val capacity: Int,
    val onThresholdReached: () -> Unit,
    val onItemDropped: (Any?) -> Unit,
    val backpressureMitigation: BackpressureMitigation,
)
