package utils

import androidx.lifecycle.Lifecycle
import app.connectivity.loadVideoForLifecycle
import player.YouTubePlayer

/** Loads a video into the player from its start: played when the screen is resumed, else cued. */
object YouTubeVideoLoader {
    @Suppress("UNUSED_PARAMETER")
    fun load(player: YouTubePlayer, lifecycle: Lifecycle, youtubeId: String, title: String) =
        player.loadVideoForLifecycle(lifecycle, youtubeId, 0f)
}
