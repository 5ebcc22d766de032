// Stand-in for androidx.security:security-crypto: EncryptedSharedPreferences, SharedPreferences kept in a plain
// preferences file with each key replaced by its HMAC under the master key and each value (with its key and type)
// encrypted with AES-GCM under the master key.
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptedSharedPreferences private constructor(
    private val fileName: String,
    private val backing: SharedPreferences,
    private val masterKey: MasterKey,
) : SharedPreferences {
    enum class PrefKeyEncryptionScheme { AES256_SIV }

    enum class PrefValueEncryptionScheme { AES256_GCM }

    private val listeners = ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>()
    private val random = SecureRandom()
    private val macKey = SecretKeySpec(masterKey.secretKey.encoded ?: fileName.toByteArray(), "HmacSHA256")

    private fun encryptKey(key: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(macKey)
        return Base64.encodeToString(mac.doFinal(key.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    private fun encryptValue(key: String, type: Char, value: String): String {
        val iv = ByteArray(12).also(random::nextBytes)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, masterKey.secretKey, GCMParameterSpec(128, iv))
        cipher.updateAAD(fileName.toByteArray(Charsets.UTF_8))
        val plain = "$key\u0000$type\u0000$value".toByteArray(Charsets.UTF_8)
        return Base64.encodeToString(iv + cipher.doFinal(plain), Base64.NO_WRAP)
    }

    /** @return the entry's key, type letter and value text. */
    private fun decryptValue(encrypted: String): Triple<String, Char, String> {
        val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, masterKey.secretKey, GCMParameterSpec(128, bytes, 0, 12))
        cipher.updateAAD(fileName.toByteArray(Charsets.UTF_8))
        val text = String(cipher.doFinal(bytes, 12, bytes.size - 12), Charsets.UTF_8)
        val first = text.indexOf('\u0000')
        return Triple(text.substring(0, first), text[first + 1], text.substring(first + 3))
    }

    private fun typed(type: Char, value: String): Any? = when (type) {
        'S' -> value
        'I' -> value.toInt()
        'L' -> value.toLong()
        'F' -> value.toFloat()
        'B' -> value.toBoolean()
        'T' -> if (value.isEmpty()) emptySet() else value.split('\u0001').toSet()
        else -> null
    }

    /**
     * A value that fails to decrypt throws the cipher's own exception from here, where the library
     * wraps it in a SecurityException.
     */
    private fun read(key: String): Any? {
        val stored = backing.getString(encryptKey(key), null) ?: return null
        val (_, type, value) = decryptValue(stored)
        return typed(type, value)
    }

    override fun getAll(): MutableMap<String, *> {
        val all = HashMap<String, Any?>()
        for (stored in backing.all.values) {
            val (key, type, value) = decryptValue(stored as? String ?: continue)
            all[key] = typed(type, value)
        }
        return all
    }

    override fun getString(key: String, defValue: String?): String? = read(key) as? String ?: defValue

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        (read(key) as? Set<String>)?.toMutableSet() ?: defValues

    override fun getInt(key: String, defValue: Int): Int = read(key) as? Int ?: defValue

    override fun getLong(key: String, defValue: Long): Long = read(key) as? Long ?: defValue

    override fun getFloat(key: String, defValue: Float): Float = read(key) as? Float ?: defValue

    override fun getBoolean(key: String, defValue: Boolean): Boolean = read(key) as? Boolean ?: defValue

    override fun contains(key: String): Boolean = backing.contains(encryptKey(key))

    override fun edit(): SharedPreferences.Editor = Editor()

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners += listener
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners -= listener
    }

    private inner class Editor : SharedPreferences.Editor {
        private val editor = backing.edit()
        private val changed = ArrayList<String>()

        private fun put(key: String, type: Char, value: String): SharedPreferences.Editor = apply {
            editor.putString(encryptKey(key), encryptValue(key, type, value))
            changed += key
        }

        /**
         * A null value removes the entry here, so contains then gives false; the library instead
         * stores a null marker, so contains stays true while getString gives defValue.
         */
        override fun putString(key: String, value: String?): SharedPreferences.Editor =
            if (value == null) remove(key) else put(key, 'S', value)

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor =
            if (values == null) remove(key) else put(key, 'T', values.joinToString("\u0001"))

        override fun putInt(key: String, value: Int) = put(key, 'I', value.toString())

        override fun putLong(key: String, value: Long) = put(key, 'L', value.toString())

        override fun putFloat(key: String, value: Float) = put(key, 'F', value.toString())

        override fun putBoolean(key: String, value: Boolean) = put(key, 'B', value.toString())

        override fun remove(key: String): SharedPreferences.Editor = apply {
            editor.remove(encryptKey(key))
            changed += key
        }

        override fun clear(): SharedPreferences.Editor = apply {
            editor.clear()
            changed += all.keys
        }

        override fun commit(): Boolean = editor.commit().also { notifyListeners() }

        override fun apply() {
            editor.apply()
            notifyListeners()
        }

        private fun notifyListeners() {
            for (key in changed) listeners.toList().forEach { it.onSharedPreferenceChanged(this@EncryptedSharedPreferences, key) }
            changed.clear()
        }
    }

    companion object {
        /**
         * Both scheme arguments are ignored here; the library uses them to make the Tink keysets
         * it keeps in the same file.
         */
        @JvmStatic
        fun create(
            context: Context,
            fileName: String,
            masterKey: MasterKey,
            prefKeyEncryptionScheme: PrefKeyEncryptionScheme,
            prefValueEncryptionScheme: PrefValueEncryptionScheme,
        ): SharedPreferences = EncryptedSharedPreferences(fileName, context.getSharedPreferences(fileName, Context.MODE_PRIVATE), masterKey)
    }
}
