package app.videocache

import com.google.android.exoplayer2.upstream.cache.Cache

/**
 * Supplies the cache that video playback reads from and writes to.
 */
interface VideoCacheProvider {
    fun getVideoCache(): Cache

    /** The name the stories screen calls it by. */
    fun cache(): Cache = getVideoCache()
}
