/*
 * Holds a video's title and optional YouTube id as Serializable data.
 */
package youtube

import java.io.Serializable

data class YoutubeVideoPlayerData(
    val title: String,
    val youtubeId: String?,
) : Serializable
