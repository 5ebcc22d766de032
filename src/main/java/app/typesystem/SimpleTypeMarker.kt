/*
 * Type marker for simple types; the captured and rigid markers refine it further.
 */
package app.typesystem

interface SimpleTypeMarker : TypeMarker
