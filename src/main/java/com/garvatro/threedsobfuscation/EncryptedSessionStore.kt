/*
 * Loads a stored UUID from encrypted shared preferences, which are opened through a factory that
 * builds an AES256-GCM master key. If opening the preference file throws, the factory wipes the
 * file and opens it again. If reading the entry throws a SecurityException, the entry is removed
 * and null is returned instead of the error propagating.
 */
package com.garvatro.threedsobfuscation

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.garvatro.threeds.Application
import java.util.UUID

class EncryptedSessionStore(val preferences: SharedPreferences) {

    /**
     * Returns null when the entry is absent or unreadable; a stored string that is not a valid
     * UUID makes UUID.fromString throw IllegalArgumentException.
     */
    fun loadUuid(): UUID? {
        val key = Application.decode("")
        val value = try {
            preferences.getString(key, null)
        } catch (e: SecurityException) {
            Logger.logException(Application.decode("") + key, e)
            // Removing the entry means the next call reads it as absent.
            preferences.edit().remove(key).apply()
            null
        }
        return value?.let { UUID.fromString(it) }
    }

    companion object EncryptedPreferencesFactory {
        fun create(context: Context, name: String): EncryptedSessionStore {
            val preferences = try {
                openEncryptedPreferences(context, name)
            } catch (e: Exception) {
                // Wipe the unreadable file and open it again
                context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
                // A second failure here is not caught and propagates to the caller of create.
                openEncryptedPreferences(context, name)
            }
            return EncryptedSessionStore(preferences)
        }

        fun openEncryptedPreferences(
            context: Context,
            name: String
        ): SharedPreferences {
            val masterKey =
                MasterKey.Builder(context.applicationContext, Application.decode(""))
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
            // AES256-SIV encrypts preference keys deterministically, so the same name always maps
            // to the same stored key and lookups work.
            return EncryptedSharedPreferences.create(
                context.applicationContext,
                name,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }
}
