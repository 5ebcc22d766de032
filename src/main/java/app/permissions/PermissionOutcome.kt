/*
 * Permission results; value is the string that PermissionResultEvent records under the result key.
 */
package app.permissions

enum class PermissionOutcome(val value: String) {
    ACCEPTED("accepted"),
    CANCELLED("cancelled")
}
