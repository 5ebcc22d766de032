// CacheDataSourceFactory (stand-in) under the shrunk name the code calls.
package com.google.android.exoplayer2.upstream.cache

typealias b_2 = CacheDataSourceFactory
