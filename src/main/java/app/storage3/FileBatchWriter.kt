package app.storage3

import app.batch.BatchWriter
import app.batch.Event2
import logging.InternalLogger
import persistence.ByteReaderWriter
import persistence.DataWriter
import persistence.FilePersistenceConfig
import java.io.File
import java.util.Locale

internal const val BATCH_WRITE_ERROR_MESSAGE =
    "Can't write data with size %d (max item size is %d)"

/**
 * Handles writing a single batch of data to the respective events files.
 * @param eventsWriter the low level abstraction responsible for actually writing to disk.
 * @param batchFile the file for the events batch.
 * @param metadataFile the file for the batch metadata.
 * @param filePersistenceConfig config for how the data should persist.
 * @param internalLogger the component that handles logging of internal exceptions.
 */
internal class FileBatchWriter(
	private val batchFile: File,
	private val metadataFile: File?,
	private val eventsWriter: DataWriter<Event2>,
	private val metadataReaderWriter: ByteReaderWriter,
	private val filePersistenceConfig: FilePersistenceConfig,
	private val internalLogger: InternalLogger
) : BatchWriter {

	// region BatchWriter

    override fun handleEvent(event: Event2, batchMetadata: ByteArray?): Boolean {
        // Stays true for an event with no data, so nothing is written and the caller still sees
        // success.
        var result = true
        // empty events are skipped and reported as handled
        if (event.data.isNotEmpty()) {
            val isValidSize = isEventSizeValid(event.data.size)
            // The short-circuit keeps an oversized event from ever reaching eventsWriter.
            result = isValidSize && eventsWriter.writeData(batchFile, event, true)
            // Metadata is written only after the event itself was written; null or empty metadata
            // leaves the metadata file untouched.
            if (result && !batchMetadata.isNullOrEmpty()) {
                // A null metadataFile skips metadata, but the event still counts as written.
                metadataFile?.let { writeMetadata(it, batchMetadata) }
            }
        }
        return result
    }

	// endregion

	// region Internal

	private fun isEventSizeValid(eventSize: Int): Boolean {
		// The limit is inclusive: with a max of 100, size 100 passes and 101 fails.
		return if (eventSize <= filePersistenceConfig.maxItemSize()) {
			true
		} else {
			internalLogger.log(
				InternalLogger.LogLevel.ERROR,
				InternalLogger.LogTarget.USER,
				{ BATCH_WRITE_ERROR_MESSAGE.format(Locale.US, eventSize, filePersistenceConfig.maxItemSize()) }
			)
			false
		}
	}

	private fun writeMetadata(file: File, metadataBytes: ByteArray) {
		// A failed metadata write only logs a warning, and handleEvent still returns true.
		if (!metadataReaderWriter.writeData(file, metadataBytes, false)) {
			internalLogger.log(
				InternalLogger.LogLevel.WARN,
				InternalLogger.LogTarget.USER,
				{ "Unable to write metadata file: ${file.path}" }
			)
		}
	}

	// endregion

	companion object
}
