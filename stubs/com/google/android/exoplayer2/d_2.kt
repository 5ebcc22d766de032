// ExoPlayerFactory (stand-in) under the shrunk name the code calls: b(context) is newSimpleInstance.
package com.google.android.exoplayer2

import android.content.Context

object d_2 {
    @JvmStatic
    fun b(context: Context?): SimpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireNotNull(context))
}
