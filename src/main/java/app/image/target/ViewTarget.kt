/*
 * A drawable load listener that also exposes the view it draws into.
 */
package app.image.target

import android.view.View

internal interface ViewTarget<T : View> : DrawableTargetListener {

    val view: T
}
