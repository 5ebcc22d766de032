/*
 * Persists the last sync's posix time, the matching device time and the sync moment; clear resets
 * them.
 */
package app.obdadex

internal interface SyncResponseCache {
    fun getCachedPosixTimeMs(): Long
    fun setCachedPosixTimeMs(value: Long)
    fun setCachedDeviceTimeMs(value: Long)
    fun getCachedDeviceTimeMs(): Long
    fun getLastSyncTimeMs(): Long
    fun setLastSyncTimeMs(value: Long)
    fun clear()
}
