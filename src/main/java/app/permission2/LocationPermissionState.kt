/*
 * Two-valued location permission state: indeterminate or denied.
 */
package app.permission2

internal enum class LocationPermissionState {
    INDETERMINATE,
    DENIED
}
