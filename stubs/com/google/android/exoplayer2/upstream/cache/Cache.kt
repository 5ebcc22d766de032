// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.cache.Cache: a media cache.
package com.google.android.exoplayer2.upstream.cache

interface Cache
