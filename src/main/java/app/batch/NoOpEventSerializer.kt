/*
 * A Writable that never calls the writer and always returns false.
 */
package app.batch

internal class NoOpEventSerializer<T> : Writable<T> {
  override fun serialize(
    writer: BatchWriter,
    element: T,
  ): Boolean {
    return false
  }
}
