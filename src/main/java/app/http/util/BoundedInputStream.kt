/*
 * Counts bytes read through a wrapped stream and throws an IOException once the running total
 * exceeds the limit.
 */
package app.http.util

import java.io.IOException
import java.io.InputStream

/**
 * Wraps a stream and throws once more than [maxSize] bytes have been read from it.
 */
class BoundedInputStream(
    private val original: InputStream,
    private val maxSize: Long,
) : InputStream() {
    private var bytesRead: Long = 0

    override fun close() {
        original.close()
    }

    private fun countBytes(bytes: Int) {
        bytesRead += bytes
        // Strictly greater, so exactly maxSize bytes pass; with maxSize 10, reading the eleventh
        // byte throws.
        if (bytesRead > maxSize) {
            throw IOException("InputStream exceeded maximum size in bytes.")
        }
    }

    override fun read(): Int {
        val result = original.read()

        if (result >= 0) {
            countBytes(1)
        }

        return result
    }

    override fun read(b: ByteArray): Int {
        return read(b, 0, b.size)
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val result = original.read(b, off, len)

        // End of stream returns -1, which is not counted.
        if (result >= 0) {
            countBytes(result)
        }

        return result
    }
}
