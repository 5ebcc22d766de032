/*
 * Puts placeholder, error and result drawables into a view and keeps any animated drawable in step
 * with a lifecycle. Each load callback stops the outgoing animation, sets the new drawable, then
 * starts or stops it according to a flag that onStart and onStop flip.
 */
package app.image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.image.transition.AnimationCallbacks

internal abstract class AnimatableDrawableTarget<T : View> : ViewTarget<T>, AnimationCallbacks, DefaultLifecycleObserver {

    /**
     * Whether the observed lifecycle is started. It is false until onStart runs, so a drawable set
     * before then stays stopped.
     */
    private var started = false

    override fun onLoadStarted(placeholder: Drawable?) {
        updateDrawable(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        updateDrawable(errorDrawable)
    }

    override fun onResourceReady(resource: Drawable) {
        updateDrawable(resource)
    }

    abstract override fun getDrawable(): Drawable?

    abstract fun setDrawable(drawable: Drawable?)

    protected fun startOrStopAnimation() {
        val animatable = getDrawable() as? Animatable ?: return
        if (started) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    protected fun updateDrawable(drawable: Drawable?) {
        (getDrawable() as? Animatable)?.stop()
        setDrawable(drawable)
        startOrStopAnimation()
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        startOrStopAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        startOrStopAnimation()
    }
}
