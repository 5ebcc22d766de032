/*
 * Root marker for types; the classifier and simple type markers extend it.
 */
package app.typesystem

interface TypeMarker
