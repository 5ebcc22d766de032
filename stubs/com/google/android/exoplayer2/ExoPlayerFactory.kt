// Stand-in for ExoPlayer's com.google.android.exoplayer2.ExoPlayerFactory: makes the stand-in player.
package com.google.android.exoplayer2

import android.content.Context

object ExoPlayerFactory {
    @JvmStatic
    fun newSimpleInstance(context: Context): SimpleExoPlayer = SimpleExoPlayer()
}
