/*
 * Persists notification settings in a PrefsStore resolved from Koin under the NamedTagL qualifier:
 * a nullable list of enabled channel names, stored with a Moshi List<String> type under
 * CHANNELS_ENABLED_KEY, and a device-level push flag. Writes are @Synchronized on the instance;
 * reads are not.
 */
package app.notifications

import com.squareup.moshi.Types

import app.tags.NamedTagL
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

import org.koin.core.context.GlobalContext

class NotificationPreferences(
    private val feverPreferences: PrefsStore = GlobalContext.get().get(NamedTagL),
) {
    fun getChannels(): List<String>? = loadChannels()

    @Synchronized
    fun setChannels(list: List<String>?) = saveChannels(list)

    private fun loadChannels(): List<String>? {
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        // Returns null, not an empty list, when no value is stored.
        return feverPreferences.getList(PrefKey.CHANNELS_ENABLED_KEY.id, null, type!!)
    }

    @Synchronized
    private fun saveChannels(list: List<String>?) {
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        feverPreferences.putList(PrefKey.CHANNELS_ENABLED_KEY.id, list, type!!)
    }

    @Synchronized
    fun setPushesEnabledInDevice(enabledInDevice: Boolean) =
        feverPreferences.putBoolean(PrefKey.PUSHES_ENABLED_IN_DEVICE, enabledInDevice)

    fun arePushesEnabledInDevice(): Boolean =
        feverPreferences.getBoolean(PrefKey.PUSHES_ENABLED_IN_DEVICE, false)
}
