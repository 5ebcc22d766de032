/*
 * Switches notifications on or off through one setter.
 */
package app.notifications2

interface NotificationToggle {
    fun setEnabled(enabled: Boolean)
}
