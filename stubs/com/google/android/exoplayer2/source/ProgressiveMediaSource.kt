// Stand-in for ExoPlayer's com.google.android.exoplayer2.source.ProgressiveMediaSource: a media file's address and where it is read from.
package com.google.android.exoplayer2.source

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource

class ProgressiveMediaSource private constructor(val uri: Uri, val dataSourceFactory: DataSource.Factory) {
    class Factory(private val dataSourceFactory: DataSource.Factory) {
        fun createMediaSource(uri: Uri): ProgressiveMediaSource = ProgressiveMediaSource(uri, dataSourceFactory)
    }
}
