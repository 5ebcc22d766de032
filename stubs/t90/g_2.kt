// ExoPlayer's progressive media source (stand-in) under the shrunk name the code calls: b_2 is its Factory,
// a(uri) its createMediaSource.
package t90

import android.net.Uri
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource

class g_2 {
    class b_2(private val dataSourceFactory: DataSource.Factory) {
        fun a(uri: Uri): ProgressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
    }
}
