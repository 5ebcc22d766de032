/*
 * Contract for holding one PermissionState consent value, replacing it, and registering listeners
 * for its changes.
 */
package app.consent2

import app.permission.PermissionListener
import app.permission.PermissionState

interface ConsentManager {
    fun clear()

    fun addListener(callback: PermissionListener)

    fun removeListener(callback: PermissionListener)
    fun setConsent(consent: PermissionState)
    val consent: PermissionState
}
