// ExoPlayer's DefaultDataSourceFactory (stand-in) under the shrunk name the code calls.
package ga0

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

fun l_2(context: Context?, userAgent: String): DataSource.Factory = DefaultDataSourceFactory(requireNotNull(context), userAgent)
