/*
 * Points the animatable target at an ImageView by reading and writing its drawable directly.
 */
package app.image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

internal open class ImageViewTarget(
    override val view: ImageView,
) : AnimatableDrawableTarget<ImageView>() {

    override fun getDrawable(): Drawable? {
        return view.drawable
    }

    override fun setDrawable(drawable: Drawable?) {
        return view.setImageDrawable(drawable)
    }

    /**
     * Equality and hashCode both rest only on the wrapped view, so two targets for the same
     * ImageView match as map or set keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageViewTarget && view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
