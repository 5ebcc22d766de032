// Stand-in for the YouTube player library's (android-youtube-player) player errors.
package youtube.player

enum class YouTubePlayerError { UNKNOWN, INVALID_PARAMETER_IN_REQUEST, HTML_5_PLAYER, VIDEO_NOT_FOUND, VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER }
