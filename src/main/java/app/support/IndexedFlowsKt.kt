/*
 * Tags each flow's values with that flow's position in the list, merges all the flows, and passes
 * index-value pairs to an action.
 */
package app.support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge

suspend fun <A : List<Flow<Any?>>> A.collectIndexed(action: suspend (Int, Any?) -> Unit) {
    // Because of collectLatest, a new value from any flow cancels an action that is still running.
    mapIndexed { i, flow ->
        object : Flow<Pair<Int, Any?>> {
            override suspend fun collect(collector: FlowCollector<Pair<Int, Any?>>) {
                flow.collect(IndexedCollector(collector, i))
            }
        }
    }.merge().collectLatest { (i, value) -> action(i, value) }
}

/**
 * Converts the array to a list and delegates to the list version.
 */
suspend fun collectIndexed(flows: Array<Flow<Any?>>, action: suspend (Int, Any?) -> Unit) =
    flows.toList().collectIndexed(action)
