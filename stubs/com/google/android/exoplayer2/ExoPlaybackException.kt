// Stand-in for ExoPlayer's com.google.android.exoplayer2.ExoPlaybackException: a playback failure.
package com.google.android.exoplayer2

class ExoPlaybackException(message: String? = null) : Exception(message)
