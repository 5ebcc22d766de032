/*
 * Callbacks for progress messages, failures and completed NTP time syncs.
 */
package app.obdadex

interface NtpSyncListener {
    fun onMessage(message: String)
    fun onError(message: String, throwable: Throwable)
    fun onSync(deviceTimeMs: Long, ntpTimeMs: Long)
}
