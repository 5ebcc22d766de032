/*
 * Abstracts checking whether an app identified by AppId is enabled on the device.
 */
package app.identity

interface InstalledChecker {
    fun isEnabled(app: AppId): Boolean
}
