// The YouTube player library's player, states and errors under the package app/connectivity imports them
// from (the stand-ins in stubs/youtube/player).
package youtubeplayer

typealias YouTubePlayer = youtube.player.YouTubePlayer
typealias YouTubePlayerState = youtube.player.YouTubePlayerState
typealias YouTubePlayerError = youtube.player.YouTubePlayerError
