// Stand-in for the YouTube player library's (android-youtube-player) YouTubePlayer: the player that a
// YouTubePlayerView hands its listeners. Only the members the code calls.
package youtube.player

interface YouTubePlayer {
    /** Loads the video and starts playing it at [startSeconds]. */
    fun loadVideo(videoId: String, startSeconds: Float)

    /** Loads the video's thumbnail and waits at [startSeconds] for the user to play it. */
    fun cueVideo(videoId: String, startSeconds: Float)
}
