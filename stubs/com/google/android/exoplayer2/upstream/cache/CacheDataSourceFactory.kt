// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory: reads through a cache.
package com.google.android.exoplayer2.upstream.cache

import com.google.android.exoplayer2.upstream.DataSource

class CacheDataSourceFactory(val cache: Cache, val upstreamFactory: DataSource.Factory) : DataSource.Factory
