/*
 * Entry point that builds an ObdaDex on the device system clock. It caches sync results in
 * SharedPreferences and fills any omitted settings from ObdaDexDefaults.
 */
package app.obdadex

import android.content.Context
import ntpclockimpl.SharedPrefsSyncResponseCache
import ntpclockimpl.SystemTimeSource

internal object ObdaDexFactory {
    @JvmStatic
    fun createSystemClock(): TimeSource {
        return SystemTimeSource()
    }

    @JvmStatic
    fun createObdaDex(
        context: Context,
        syncListener: NtpSyncListener? = null,
        ntpHosts: List<String> = ObdaDexDefaults.ntpHosts,
        requestTimeoutMs: Long = ObdaDexDefaults.requestTimeoutMs,
        minWaitTimeBetweenSyncMs: Long = ObdaDexDefaults.minWaitTimeBetweenSyncMs,
        cacheExpirationMs: Long = ObdaDexDefaults.cacheExpirationMs,
        maxNtpResponseTimeMs: Long = ObdaDexDefaults.maxNtpResponseTimeMs
    ): ObdaDex {
        val timeSource = createSystemClock()
        // Mode 0 is Context.MODE_PRIVATE. The fixed file name lets cached sync data be read back
        // across launches, and renaming it loses that cache.
        val sharedPreferences =
            context.getSharedPreferences("com.lyft.kronos.shared_preferences", 0)
        return ObdaDexBuilder.createObdaDex(
            timeSource, SharedPrefsSyncResponseCache(sharedPreferences), syncListener, ntpHosts,
            requestTimeoutMs, minWaitTimeBetweenSyncMs, cacheExpirationMs, maxNtpResponseTimeMs
        )
    }
}
