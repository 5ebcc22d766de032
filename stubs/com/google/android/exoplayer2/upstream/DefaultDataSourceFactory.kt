// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.DefaultDataSourceFactory: reads over the network as userAgent.
package com.google.android.exoplayer2.upstream

import android.content.Context

class DefaultDataSourceFactory(context: Context, val userAgent: String) : DataSource.Factory
