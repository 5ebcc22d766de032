// Stand-in for com.facebook.shimmer:shimmer: ShimmerFrameLayout, a FrameLayout that the real library draws a shimmer over.
package com.facebook.shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    // The shrunk names the code calls; this stand-in draws no shimmer, so stopping it and
    // setting its settings change nothing.
    fun c() {}

    fun b(shimmer: Any?): ShimmerFrameLayout = this
}
