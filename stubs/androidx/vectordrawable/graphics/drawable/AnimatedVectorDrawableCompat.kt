// Stand-in for androidx.vectordrawable:vectordrawable-animated: AnimatedVectorDrawableCompat, a wrapper of the
// platform AnimatedVectorDrawable of a resource.
package androidx.vectordrawable.graphics.drawable

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.DrawableWrapper

class AnimatedVectorDrawableCompat private constructor(private val platform: AnimatedVectorDrawable) : DrawableWrapper(platform), Animatable {
    override fun start() = platform.start()

    override fun stop() = platform.stop()

    override fun isRunning(): Boolean = platform.isRunning

    companion object {
        @JvmStatic
        fun create(context: Context, resId: Int): AnimatedVectorDrawableCompat? =
            (context.getDrawable(resId) as? AnimatedVectorDrawable)?.let { AnimatedVectorDrawableCompat(it) }
    }
}
