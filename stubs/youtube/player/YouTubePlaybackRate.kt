// Stand-in for the YouTube player library's (android-youtube-player) playback rates.
package youtube.player

enum class YouTubePlaybackRate { UNKNOWN, RATE_0_25, RATE_0_5, RATE_1, RATE_1_5, RATE_2 }
