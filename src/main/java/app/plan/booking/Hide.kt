/*
 * A single marker value; every reference is the same object.
 */
package app.plan.booking

internal data object HideState
