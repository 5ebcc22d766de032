/*
 * Type constructor marker subtype that adds no members of its own.
 */
package app.typesystem

interface TypeConstructorMarkerExtra : TypeConstructorMarker
