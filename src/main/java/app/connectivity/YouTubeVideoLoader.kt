/*
 * Starts a video at a given second, playing it with loadVideo only when the lifecycle is RESUMED
 * or shouldPlay is true, and otherwise just cueing it.
 */
package app.connectivity

import androidx.lifecycle.Lifecycle
import youtubeplayer.YouTubePlayer

fun YouTubePlayer.loadVideoForLifecycle(
    lifecycle: Lifecycle,
    videoId: String,
    startSeconds: Float,
) {
    cueOrLoadVideo(lifecycle.currentState == Lifecycle.State.RESUMED, videoId, startSeconds)
}

fun YouTubePlayer.cueOrLoadVideo(
    shouldPlay: Boolean,
    videoId: String,
    startSeconds: Float,
) {
    if (shouldPlay) {
        loadVideo(videoId, startSeconds)
    } else {
        cueVideo(videoId, startSeconds)
    }
}
