/*
 * Implements every YouTubePlayerListener callback with an empty body, so the events it receives
 * are ignored. The player, values and error passed in are never read or stored.
 */
package youtube.listener

import youtube.player.YouTubePlaybackQuality
import youtube.player.YouTubePlaybackRate
import youtube.player.YouTubePlayer
import youtube.player.YouTubePlayerError
import youtube.player.YouTubePlayerState

// No-op defaults so subclasses only override the callbacks they need.
public abstract class DefaultYouTubePlayerListener : YouTubePlayerListener {

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {

    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {

    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: YouTubePlayerState) {

    }

    override fun onReady(youTubePlayer: YouTubePlayer) {

    }

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: YouTubePlaybackRate
    ) {

    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {

    }

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: YouTubePlaybackQuality
    ) {

    }

    /**
     * Errors are silently dropped unless a subclass overrides this.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: YouTubePlayerError) {

    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {

    }

    /**
     * Overriding only the callbacks it needs leaves a subclass compiling as the interface grows.
     */
    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {

    }

}
