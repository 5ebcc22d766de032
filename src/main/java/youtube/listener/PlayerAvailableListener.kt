/*
 * Single callback receiving a YouTubePlayer once one is available.
 */
package youtube.listener

import youtube.player.YouTubePlayer

public interface PlayerAvailableListener {
    public fun onPlayerAvailable(youTubePlayer: YouTubePlayer)
}
