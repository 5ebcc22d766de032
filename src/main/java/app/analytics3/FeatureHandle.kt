/*
 * Handle to write events, run a block with write context and batch writer, or unwrap its plugin.
 */
package app.analytics3

import app.batch.BatchWriter
import context.WriteContext

interface FeatureHandle {
    fun write(event:Any)
    fun withWriteContext(
        trustConsent: Boolean = false,
        block: (WriteContext, BatchWriter) -> Unit
    )
    fun <T : AnalyticsPlugin> unwrap(): T
}
