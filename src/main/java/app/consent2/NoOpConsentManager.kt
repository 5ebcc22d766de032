/*
 * ConsentManager that stores nothing: listeners are dropped, setConsent is ignored, and consent
 * always reads GRANTED, so no listener is ever called.
 */
package app.consent2

import app.permission.PermissionListener
import app.permission.PermissionState

class NoOpConsentManager : ConsentManager {
    override fun clear() = Unit
    override fun addListener(callback: PermissionListener) = Unit
    override fun removeListener(callback: PermissionListener) = Unit
    override fun setConsent(consent: PermissionState) = Unit
    override val consent: PermissionState
        get() = PermissionState.GRANTED
}
