/*
 * Contract for passing one element to a BatchWriter, returning a Boolean.
 */
package app.batch

internal interface Writable<T> {
  fun serialize(writer: BatchWriter, element: T): Boolean
}
