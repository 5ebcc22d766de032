/*
 * Reads per-view replay data from the context's "session-replay" property map, keyed by view id; a
 * missing map or view entry, or a non-Boolean or non-Long value, yields false or 0.
 */
package app.session2

import context.SdkContext

internal class SessionReplayStats {
    companion object;

    fun hasReplay(datadogContext: SdkContext, viewId: String): Boolean =
        (datadogContext.properties["session-replay"] as Map<*, *>?)
            ?.let { it[viewId] as? Map<*, *> }
            ?.let { it["has_replay"] as? Boolean }
            ?: false

    fun getRecordsCount(datadogContext: SdkContext, viewId: String): Long =
        (datadogContext.properties["session-replay"] as Map<*, *>?)
            ?.let { it[viewId] as? Map<*, *> }
            ?.let { it["records_count"] as? Long }
            ?: 0L
}
