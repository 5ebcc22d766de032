// The YouTube player library's player and its states under the package the player screen imports them
// from (the stand-ins in stubs/youtube/player).
package player

typealias YouTubePlayer = youtube.player.YouTubePlayer
typealias YouTubePlayerState = youtube.player.YouTubePlayerState
