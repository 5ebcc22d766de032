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

    // No media is loaded, so preparing leaves the player idle.
    fun prepare() {}

    fun setVideoTextureView(view: TextureView?) {
        videoTextureView = view
    }

    fun stop() {
        playWhenReady = false
    }

    fun release() {
        listeners.clear()
    }

    // The shrunk names the code calls. No media is loaded, so the position stays where it was
    // sought and the duration is unknown (C.TIME_UNSET).
    private var positionMs = 0L

    fun E(listener: Player.EventListener) = addListener(listener)
    fun L(source: ProgressiveMediaSource) = setMediaSource(source)
    fun U(view: TextureView?) = setVideoTextureView(view)
    fun Q(playWhenReady: Boolean) { this.playWhenReady = playWhenReady }
    fun k(positionMs: Long) { this.positionMs = positionMs }
    fun b(): Long = positionMs
    fun H(): Long = -9223372036854775807L
    fun N() = release()
}
