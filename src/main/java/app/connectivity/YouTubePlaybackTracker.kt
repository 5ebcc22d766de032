/*
 * Records a YouTube player's last video id, playback second and playing state, plus whether the
 * host is resumed, so the video can be put back after an HTML5 player error. Player callbacks fill
 * the fields, the host calls onResume and onPause, and restorePlayback reloads the video. A
 * playing video is loaded and played only if the host is resumed, otherwise cued; a paused or
 * ended one is cued at the saved second.
 */
package app.connectivity

import youtube.listener.DefaultYouTubePlayerListener
import youtubeplayer.YouTubePlayer
import youtubeplayer.YouTubePlayerError
import youtubeplayer.YouTubePlayerState

class YouTubePlaybackTracker : DefaultYouTubePlayerListener() {

    private var videoId: String? = null
    private var currentTime = 0f
    private var resumed = false
    private var playing = false

    private var pendingError: YouTubePlayerError? = null

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentTime = second
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: YouTubePlayerState) {
        when (state) {
            YouTubePlayerState.PLAYING -> playing = true
            YouTubePlayerState.PAUSED,
            YouTubePlayerState.ENDED -> playing = false
            else -> Unit
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: YouTubePlayerError) {
        // Other error kinds are ignored, so restorePlayback does nothing for them.
        if (error == YouTubePlayerError.HTML_5_PLAYER) {
            pendingError = error
        }
    }

    fun onResume() {
        resumed = true
    }

    fun onPause() {
        resumed = false
    }

    fun restorePlayback(youTubePlayer: YouTubePlayer) {
        // Without a known video id this returns early and leaves pendingError set.
        val videoId = videoId ?: return
        if (playing && pendingError == YouTubePlayerError.HTML_5_PLAYER) {
            youTubePlayer.cueOrLoadVideo(
                resumed,
                videoId,
                currentTime,
            )
        } else if (!playing && pendingError == YouTubePlayerError.HTML_5_PLAYER) {
            youTubePlayer.cueVideo(
                videoId,
                currentTime,
            )
        }
        // Cleared after any restore attempt, so one error triggers at most one restore.
        pendingError = null
    }
}
