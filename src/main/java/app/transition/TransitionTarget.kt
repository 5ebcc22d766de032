/*
 * A drawable listener that also exposes its current drawable, which a crossfade uses as its start.
 */
package app.transition

import android.graphics.drawable.Drawable
import app.image.target.DrawableTargetListener

internal interface TransitionTarget : DrawableTargetListener {

    public val drawable: Drawable?
}
