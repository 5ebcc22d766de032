/*
 * A singleton object with no members, usable as a do-nothing marker.
 */
package app.state

internal object NoOp
