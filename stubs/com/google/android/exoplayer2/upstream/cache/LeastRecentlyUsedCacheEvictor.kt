// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor: the cache's size limit.
package com.google.android.exoplayer2.upstream.cache

class LeastRecentlyUsedCacheEvictor(val maxBytes: Long)
