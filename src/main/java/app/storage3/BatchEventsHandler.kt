package app.storage3

import app.batch.BatchWriter
import context.DatadogContext
import removal.RemovalReason

/**
 * NoOpBatchCallbacks implements this by doing nothing: it never removes a batch and never invokes
 * the processBatches callback.
 */
internal interface BatchEventsHandler {

	/**
	 * Nullable; callers must cope with no context, as the no-op implementation always returns
	 * null.
	 */
	fun getBatchContext(): BatchContext?

	/**
	 * Removes a batch.
	 * @param batchId the batch id.
	 * @param removalReason the cause of removal.
	 * @param forceRemoval whether it is a force removal.
	 */
	fun removeBatch(
		batchId: BatchId,
		removalReason: RemovalReason,
		forceRemoval: Boolean
	)

	/**
	 * Processes the writeable batches.
	 * @param datadogContext the current Datadog context.
	 * @param forceNewBatch whether new batch should be created from scratch.
	 * @param callback the operation to be performed for each writeable batch.
	 */
	fun processBatches(
		datadogContext: DatadogContext,
		forceNewBatch: Boolean,
		callback: (BatchWriter) -> Unit
	)
}
