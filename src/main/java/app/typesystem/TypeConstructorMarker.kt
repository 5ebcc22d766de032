/*
 * Opaque type constructor, obtained through getTypeConstructor or getTypeConstructorOf.
 */
package app.typesystem

interface TypeConstructorMarker
