/*
 * Callback that takes one event plus optional batch metadata and returns a Boolean.
 */
package app.batch

fun interface BatchWriter {
  fun handleEvent(event: Event2, batchMetadata: ByteArray?): Boolean
}
