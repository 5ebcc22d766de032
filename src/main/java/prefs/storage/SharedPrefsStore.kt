/*
 * Implements PrefsStore over one SharedPreferences, with Gson turning objects and lists into JSON
 * strings stored like any other string; the string and boolean PrefKey overloads forward key.id to
 * their string-key twins, and every write goes through edit.
 */
package prefs.storage

import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * [PrefsStore] on Android's SharedPreferences; a null value removes the key.
 */
class SharedPrefsStore(
    private val prefs: SharedPreferences,
    private val gson: Gson = Gson(),
) : PrefsStore {
    override fun getString(key: PrefKey): String? = getString(key.id)
    override fun getString(key: String): String? = prefs.getString(key, null)
    override fun putString(key: PrefKey, value: String?) = putString(key.id, value)
    /**
     * A null value removes the key, so a later getString returns null and contains returns false.
     */
    override fun putString(key: String, value: String?) = edit { if (value == null) remove(key) else putString(key, value) }
    override fun getBoolean(key: PrefKey, defValue: Boolean): Boolean = getBoolean(key.id, defValue)
    override fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)
    override fun putBoolean(key: PrefKey, value: Boolean) = putBoolean(key.id, value)
    override fun putBoolean(key: String, value: Boolean) = edit { putBoolean(key, value) }
    /**
     * The default is returned only when the key is absent; a value stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    override fun getInt(key: PrefKey, defValue: Int): Int = prefs.getInt(key.id, defValue)
    override fun putInt(key: PrefKey, value: Int) = edit { putInt(key.id, value) }
    override fun getLong(key: PrefKey, defValue: Long): Long = prefs.getLong(key.id, defValue)
    override fun putLong(key: PrefKey, value: Long) = edit { putLong(key.id, value) }
    override fun getFloat(key: PrefKey, defValue: Float): Float = prefs.getFloat(key.id, defValue)
    override fun putFloat(key: PrefKey, value: Float) = edit { putFloat(key.id, value) }
    /**
     * toSet copies the returned set, so the caller never holds the instance SharedPreferences
     * keeps.
     */
    override fun getStringSet(key: PrefKey): Set<String>? = prefs.getStringSet(key.id, null)?.toSet()
    override fun putStringSet(key: PrefKey, value: Set<String>?) =
        edit { if (value == null) remove(key.id) else putStringSet(key.id, value) }

    /**
     * No stored string gives defValue; a stored JSON that Gson parses to null, such as "null",
     * also gives defValue.
     */
    override fun <T> get(key: String, defValue: T?, type: Class<T>): T? =
        prefs.getString(key, null)?.let { gson.fromJson(it, type) } ?: defValue

    /**
     * A null value goes through putString and removes the key, so get then returns its default.
     */
    override fun <T> put(key: String, value: T?, objClass: Class<T>) =
        putString(key, value?.let { gson.toJson(it, objClass) })

    override fun <T> getList(key: String, defValue: List<T>?, type: Type): List<T>? =
        prefs.getString(key, null)?.let { gson.fromJson<List<T>>(it, type) } ?: defValue

    override fun <T> putList(key: String, list: List<T>?, type: Type) =
        putString(key, list?.let { gson.toJson(it, type) })

    override fun contains(key: PrefKey): Boolean = prefs.contains(key.id)
    override fun contains(key: String): Boolean = prefs.contains(key)
    override fun remove(key: String) = edit { remove(key) }
    override fun clear() = edit { clear() }

    /**
     * apply updates the in-memory values at once and writes the file in the background, so a read
     * right after sees the change.
     */
    private inline fun edit(block: SharedPreferences.Editor.() -> Unit) {
        prefs.edit().apply(block).apply()
    }
}
