/*
 * Stores email and push opt-in flags in a preferences store, which is resolved from the service
 * locator when none is passed. Both flags read as false when unset. Writes are synchronized on
 * this instance, while reads are not. The NotificationToggle entry point writes only the push
 * flag.
 */
package notifications

import app.notifications2.NotificationToggle
import app.tags.NamedTagL
import app.ticket.mapper.ServiceLocator
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

class NotificationPreferences(
    private val preferences: PrefsStore = ServiceLocator.get().scopeRegistry().scopeAsync()
        .get(PrefsStore::class, NamedTagL, null)
) : NotificationToggle {
    fun isEmailsEnabled(): Boolean {
        return preferences.getBoolean(PrefKey.EMAILS_ENABLED, false)
    }

    fun isPushesEnabled(): Boolean {
        return preferences.getBoolean(PrefKey.PUSHES_ENABLED, false)
    }

    @Synchronized
    fun setEmailsEnabled(emailsEnabled: Boolean) {
        preferences.putBoolean(PrefKey.EMAILS_ENABLED, emailsEnabled)
    }

    @Synchronized
    fun setPushesEnabled(pushEnabled: Boolean) {
        preferences.putBoolean(PrefKey.PUSHES_ENABLED, pushEnabled)
    }

    // The user's push setting from the server is kept as the pushes flag.
    override fun setEnabled(enabled: Boolean) = setPushesEnabled(enabled)
}
