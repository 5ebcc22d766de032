// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.cache.SimpleCache: a cache in one folder, kept within its evictor's size.
package com.google.android.exoplayer2.upstream.cache

import java.io.File

class SimpleCache(val cacheDir: File, val evictor: LeastRecentlyUsedCacheEvictor) : Cache
