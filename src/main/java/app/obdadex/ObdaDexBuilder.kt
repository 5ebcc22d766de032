/*
 * Assembles an NTP-backed ObdaDex from its parts. The packet factory and parser feed a requester,
 * and the cache is wrapped in an adapter. The syncer takes both, along with the hosts and timing
 * limits, and the resulting clock wraps that syncer.
 */
package app.obdadex

import ntpclockimpl.DefaultObdaDex
import ntpsync.NtpPacketFactory
import ntpsync.NtpRequester
import ntpsync.NtpResponseParser
import ntpsync.NtpSyncer
import ntpsync.SyncResponseCacheAdapter

internal object ObdaDexBuilder {
    @JvmStatic
    fun createObdaDex(
        localClock: TimeSource,
        syncResponseCache: SyncResponseCache,
        syncListener: NtpSyncListener?,
        ntpHosts: List<String>,
        requestTimeoutMs: Long,
        minWaitTimeBetweenSyncMs: Long,
        cacheExpirationMs: Long,
        maxNtpResponseTimeMs: Long
    ): ObdaDex {
        // An ObdaDex's wall time comes from its own sync, so it cannot serve as the local
        // reference. This throws IllegalArgumentException.
        require(localClock !is ObdaDex) { "Local clock should implement Clock instead of KronosClock" }
        val packetFactory = NtpPacketFactory()
        val responseParser = NtpResponseParser()
        val requester = NtpRequester(localClock, packetFactory, responseParser)
        // The same local clock goes to the requester, cache adapter, syncer and final clock, so
        // all of them share one device time reference.
        val syncResponseCacheAdapter = SyncResponseCacheAdapter(syncResponseCache, localClock)
        val syncer = NtpSyncer(requester, localClock, syncResponseCacheAdapter, syncListener, ntpHosts,
            requestTimeoutMs, minWaitTimeBetweenSyncMs, cacheExpirationMs, maxNtpResponseTimeMs)
        return DefaultObdaDex(syncer, localClock)
    }
}
