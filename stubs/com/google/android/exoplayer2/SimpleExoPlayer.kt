// Stand-in for ExoPlayer's com.google.android.exoplayer2.SimpleExoPlayer: a media engine is not rebuilt here; it holds
// its settings and never leaves the idle state, so a video view keeps showing its still image.
package com.google.android.exoplayer2

import android.view.TextureView
import com.google.android.exoplayer2.source.ProgressiveMediaSource

class SimpleExoPlayer internal constructor() {
    private val listeners = mutableListOf<Player.EventListener>()
    var volume = 1f
    var playWhenReady = false
    var repeatMode = 0
    var mediaSource: ProgressiveMediaSource? = null
        private set
    var videoTextureView: TextureView? = null
        private set

    fun addListener(listener: Player.EventListener) {
        listeners.add(listener)
    }

    fun setMediaSource(source: ProgressiveMediaSource) {
        mediaSource = source
    }

    fun setVideoTextureView(view: TextureView?) {
        videoTextureView = view
    }

    fun stop() {
        playWhenReady = false
    }

    fun release() {
        listeners.clear()
    }
}
