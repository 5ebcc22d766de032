/*
 * Synced posix time plus an optional age since the last sync; only the posix time has a getter.
 */
package app.obdadex

data class NtpTime(
    private val posixTimeMs: Long,
    private val timeSinceLastNtpSyncMs: Long?
) {
    fun getPosixTimeMs(): Long {
        return posixTimeMs
    }

    override fun toString(): String {
        return "KronosTime(posixTimeMs=$posixTimeMs, timeSinceLastNtpSyncMs=$timeSinceLastNtpSyncMs)"
    }
}
