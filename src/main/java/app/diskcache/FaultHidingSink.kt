/*
 * Passes writes, flushes and closes to a delegate sink, but catches any IOException from them,
 * reports it through onException and marks the sink as failed instead of throwing.
 */
package app.diskcache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

internal class FaultHidingSink(delegate: Sink, private val onException: (IOException) -> Unit) :
    ForwardingSink(delegate) {
    /**
     * Once set, this flag never resets, so every later write discards its bytes; flush and close
     * still reach the delegate.
     */
    private var failed: Boolean = false

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping still empties the source, so a caller writing 512 bytes sees them consumed
            // as if written.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
