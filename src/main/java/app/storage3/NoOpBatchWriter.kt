/*
 * Accepts every event without storing it, reporting each one as handled.
 */
package app.storage3

import app.batch.BatchWriter
import app.batch.Event2

internal class NoOpBatchWriter : BatchWriter {
    override fun handleEvent(event: Event2, batchMetadata: ByteArray?): Boolean {
        return true
    }
}
