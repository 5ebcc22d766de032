/*
 * Drawable load callbacks with empty defaults, so implementers override only the events they need.
 */
package app.image.target

import android.graphics.drawable.Drawable

internal interface DrawableTargetListener {

    fun onLoadStarted(placeholder: Drawable?) {}

    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onResourceReady(resource: Drawable) {}
}
