/*
 * Supplies one session UUID, read from the encrypted store or created and saved on first use, and
 * a new random UUID per transaction.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

import java.util.UUID

internal class DeviceIdProvider(
    private val uuidStorage: EncryptedSessionStore,
) : IdentifierProvider {
    // Loaded from storage, or generated once and persisted there.
    private val lazyDeviceId: Lazy<UUID> = lazy {
        uuidStorage.loadUuid() ?: getTransactionId().also {
            uuidStorage.preferences.edit().putString(Application.IdcilIvg(""), it.toString()).apply()
        }
    }

    private val version: String = Application.IdcilIvg("")

    override fun getSessionId(): UUID = lazyDeviceId.value

    /**
     * Different on every call; when storage holds no UUID, the lazy block saves one such value as
     * the session id.
     */
    override fun getTransactionId(): UUID = UUID.randomUUID()

    override fun getVersion(): String {
        return version
    }
}
