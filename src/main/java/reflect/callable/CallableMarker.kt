/*
 * Declares an empty internal interface that adds no members to the types implementing it.
 */
package reflect.callable

internal interface CallableMarker
