/*
 * Contract for player events: video id, playback position, state, readiness, rate, API, quality,
 * error, duration and loaded fraction.
 */
package youtube.listener

import youtube.player.YouTubePlaybackQuality
import youtube.player.YouTubePlaybackRate
import youtube.player.YouTubePlayer
import youtube.player.YouTubePlayerError
import youtube.player.YouTubePlayerState

/**
 * Direct implementors must supply all ten methods, while DefaultYouTubePlayerListener provides
 * empty ones. Each callback takes a YouTubePlayer first, so a listener shared across players can
 * tell which one it is handling.
 */
public interface YouTubePlayerListener {

    public fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)

    public fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    public fun onStateChange(youTubePlayer: YouTubePlayer, state: YouTubePlayerState)

    public fun onReady(youTubePlayer: YouTubePlayer)

    public fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: YouTubePlaybackRate)

    public fun onApiChange(youTubePlayer: YouTubePlayer)

    public fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: YouTubePlaybackQuality
    )

    public fun onError(youTubePlayer: YouTubePlayer, error: YouTubePlayerError)

    public fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float)

    public fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float)

}
