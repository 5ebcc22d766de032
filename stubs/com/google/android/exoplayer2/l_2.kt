// Player (stand-in) under the shrunk name the code calls: a_2 is Player.EventListener, j2 its
// onPlayerStateChanged and E1 its onPlayerError.
package com.google.android.exoplayer2

interface l_2 {
    interface a_2 : Player.EventListener {
        fun j2(playWhenReady: Boolean, playbackState: Int) {}

        fun E1(error: ExoPlaybackException?) {}

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = j2(playWhenReady, playbackState)

        override fun onPlayerError(error: ExoPlaybackException?) = E1(error)
    }
}
