/*
 * Declares an empty internal interface that carries a type parameter.
 */
package app.types

internal interface GenericMarker<T>
