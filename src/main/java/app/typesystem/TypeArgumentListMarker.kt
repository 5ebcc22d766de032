/*
 * Marker for argument lists, read through getListSize and getListElement.
 */
package app.typesystem

interface TypeArgumentListMarker
