/*
 * Implements BatchEventsHandler with empty behaviour: it reports no batch context and ignores
 * every removal request.
 */
package app.storage3

import app.batch.BatchWriter
import context.DatadogContext
import removal.RemovalReason

internal class NoOpBatchCallbacks : BatchEventsHandler {

	override fun getBatchContext(): BatchContext? {
		return null
	}

    override fun removeBatch(
        batchId: BatchId,
        removalReason: RemovalReason,
        forceRemoval: Boolean
    ) {
        // NoOp
    }

    /**
     * The callback is never called, so no BatchWriter is handed out.
     */
    override fun processBatches(
        datadogContext: DatadogContext,
        forceNewBatch: Boolean,
        callback: (BatchWriter) -> Unit
    ) {
        // NoOp
    }
}
