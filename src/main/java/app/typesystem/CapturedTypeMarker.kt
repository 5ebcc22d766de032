/*
 * Simple type marker for captured types, which asCapturedType and getCapturedLowerType work on.
 */
package app.typesystem

interface CapturedTypeMarker : SimpleTypeMarker
