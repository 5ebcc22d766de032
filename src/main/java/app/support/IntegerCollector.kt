/*
 * Accepts untyped values, which must be Numbers, and forwards them as Int, truncating any
 * fraction.
 */
package app.support

import kotlinx.coroutines.flow.FlowCollector

class IntegerCollector(private val collector: FlowCollector<Int>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit((value as Number).toInt())
}
