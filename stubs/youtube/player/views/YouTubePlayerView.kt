// Stand-in for the YouTube player library's (android-youtube-player) YouTubePlayerView, under the shrunk
// member names the player screen calls: c adds a listener, f releases the player. A plain view that plays
// nothing: it makes no player, so it tells no listener that one is ready.
package youtube.player.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import youtube.listener.YouTubePlayerListener

class YouTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    private val listeners = mutableSetOf<YouTubePlayerListener>()

    fun c(listener: YouTubePlayerListener): Boolean = listeners.add(listener)

    fun f() = listeners.clear()
}
