// Stand-in for the YouTube player library's listener as the player screen names it: the library's
// listener (youtube/listener/YouTubePlayerListener.kt among the sources) with empty bodies, so a screen
// overrides only the events it needs.
package listener

import youtube.player.YouTubePlaybackQuality
import youtube.player.YouTubePlaybackRate
import youtube.player.YouTubePlayer
import youtube.player.YouTubePlayerError

interface YouTubePlayerListener : youtube.listener.YouTubePlayerListener {
    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}
    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: YouTubePlaybackRate) {}
    override fun onApiChange(youTubePlayer: YouTubePlayer) {}
    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: YouTubePlaybackQuality) {}
    override fun onError(youTubePlayer: YouTubePlayer, error: YouTubePlayerError) {}
    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}
    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}
}
