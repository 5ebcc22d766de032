/*
 * A two-state visibility value; data objects give readable toString output and equality.
 */
package app.state

internal sealed class MapVisibility {
    data object Show : MapVisibility()
    data object Hide : MapVisibility()
}
