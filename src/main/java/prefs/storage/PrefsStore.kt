/*
 * Declares the app's key-value preference store: typed reads and writes for primitives, string
 * sets and JSON-stored objects and lists, keyed by a PrefKey or, for some calls, a raw string.
 */
package prefs.storage

import java.lang.reflect.Type

/**
 * The app's key-value preferences. Keys are a [PrefKey] or a free string; objects and lists are
 * stored as JSON.
 */
interface PrefsStore {
    fun getString(key: PrefKey): String?
    fun getString(key: String): String?
    fun putString(key: PrefKey, value: String?)
    fun putString(key: String, value: String?)
    /**
     * Both boolean getters fall back to false when no default is given and the key is absent.
     */
    fun getBoolean(key: PrefKey, defValue: Boolean = false): Boolean
    fun getBoolean(key: String, defValue: Boolean = false): Boolean
    fun putBoolean(key: PrefKey, value: Boolean)
    fun putBoolean(key: String, value: Boolean)
    fun getInt(key: PrefKey, defValue: Int): Int
    fun putInt(key: PrefKey, value: Int)
    fun getLong(key: PrefKey, defValue: Long): Long
    fun putLong(key: PrefKey, value: Long)
    fun getFloat(key: PrefKey, defValue: Float): Float
    fun putFloat(key: PrefKey, value: Float)
    fun getStringSet(key: PrefKey): Set<String>?
    fun putStringSet(key: PrefKey, value: Set<String>?)
    /**
     * The object and list methods take a Class or Type so the store can rebuild the value, generic
     * lists included, from its stored JSON.
     */
    fun <T> get(key: String, defValue: T?, type: Class<T>): T?
    fun <T> put(key: String, value: T?, objClass: Class<T>)
    fun <T> getList(key: String, defValue: List<T>?, type: Type): List<T>?
    fun <T> putList(key: String, list: List<T>?, type: Type)
    fun contains(key: PrefKey): Boolean
    fun contains(key: String): Boolean
    fun remove(key: String)
    fun clear()
}
