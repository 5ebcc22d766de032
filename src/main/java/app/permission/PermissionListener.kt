/*
 * Callback interface that receives the new and previous permission state on each change.
 */
package app.permission

interface PermissionListener {
    fun onStateChanged(currentState: PermissionState, previousState: PermissionState)
}
