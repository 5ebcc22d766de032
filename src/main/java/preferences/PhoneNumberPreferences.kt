/*
 * Stores and reads the user's phone number as a PhoneNumber object under a single preference key,
 * so a saved value replaces the previous one.
 */
package preferences

import app.phone.PhoneNumber
import app.tags.NamedTagL as PreferencesTag
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import locator.ServiceLocator

/**
 * By default, the store is resolved from the service locator's root scope using the preferences
 * tag.
 */
class PhoneNumberPreferences(
    private val feverPreferences: PrefsStore = ServiceLocator.instance
        .container()
        .scopes()
        .root()
        .get(
            PrefsStore::class, PreferencesTag, null,
        ) as PrefsStore,
) {

    fun hasPhoneNumber(): Boolean {
        return feverPreferences.contains(PrefKey.PHONE_NUMBER)
    }

    fun getPhoneNumber(): PhoneNumber? {
        return feverPreferences.get(PrefKey.PHONE_NUMBER.id, null, PhoneNumber::class.java)
    }

    fun setPhoneNumber(phoneNumber: PhoneNumber) {
        feverPreferences.put(PrefKey.PHONE_NUMBER.id, phoneNumber, PhoneNumber::class.java)
    }
}
