/*
 * Enumerates three permission states: granted, not granted, and pending.
 */
package app.permission

enum class PermissionState {
    GRANTED,
    NOT_GRANTED,
    PENDING
}
