// ExoPlayer's Util (stand-in) under the shrunk name the code calls: I(context, name) is getUserAgent.
package ia0

import android.content.Context
import com.google.android.exoplayer2.util.Util

object e0_2 {
    @JvmStatic
    fun I(context: Context?, applicationName: String): String = Util.getUserAgent(requireNotNull(context), applicationName)
}
