// Stand-in for ExoPlayer's com.google.android.exoplayer2.Player: the listener and the state and repeat constants the app reads.
package com.google.android.exoplayer2

interface Player {
    interface EventListener {
        fun onPlayerError(error: ExoPlaybackException?) {}
        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
        const val REPEAT_MODE_ONE = 1
    }
}
