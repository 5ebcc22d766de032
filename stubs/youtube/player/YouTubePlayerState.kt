// Stand-in for the YouTube player library's (android-youtube-player) player states.
package youtube.player

enum class YouTubePlayerState { UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED }
