/*
 * Growable list of type arguments that is also a TypeArgumentListMarker; capacity only presizes
 * it.
 */
package app.typesystem

class TypeArgumentList(capacity: Int) : ArrayList<TypeArgument>(capacity), TypeArgumentListMarker
