// Stand-in for the YouTube player library's (android-youtube-player) playback qualities.
package youtube.player

enum class YouTubePlaybackQuality { UNKNOWN, SMALL, MEDIUM, LARGE, HD720, HD1080, HIGH_RES, DEFAULT }
