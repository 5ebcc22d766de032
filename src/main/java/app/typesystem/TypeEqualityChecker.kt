/*
 * Compares two simple types for equality; TypeSystemOperations extends it.
 */
package app.typesystem

interface TypeEqualityChecker {
    fun equalTypes(simpleTypeMarker1: SimpleTypeMarker, simpleTypeMarker2: SimpleTypeMarker): Boolean
}
