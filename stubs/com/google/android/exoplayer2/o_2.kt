// SimpleExoPlayer (stand-in) under the shrunk name the code calls; its shrunk members are on SimpleExoPlayer.
package com.google.android.exoplayer2

typealias o_2 = SimpleExoPlayer
