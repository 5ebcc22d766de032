/*
 * Supplies the ExoPlayer video cache, building one SimpleCache in a "video" folder and handing
 * back that same instance on every later call.
 */
package app.videocache

import com.jalverex.fever.FeverApplication
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

class VideoCacheProviderImpl(private val application: FeverApplication) : VideoCacheProvider {
    // 200 MiB LRU cache in the app's cache directory, created on first use
    private val cacheLazy: Lazy<SimpleCache> = lazy {
        // 209715200 bytes is 200 × 1024 × 1024.
        val evictor = LeastRecentlyUsedCacheEvictor(209715200L)
        val cacheDirectory = File(application.cacheDir, "video")
        SimpleCache(cacheDirectory, evictor)
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * SimpleCache for the folder.
     */
    override fun getVideoCache(): Cache = cacheLazy.value
}
