/*
 * Simple type marker for rigid types, produced by asRigidType and read by getCaptureMode.
 */
package app.typesystem

interface RigidTypeMarker : SimpleTypeMarker
