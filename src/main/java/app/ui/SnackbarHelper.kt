package app.ui

import android.view.View
import java.lang.ref.WeakReference

/**
 * Keeps the view a message bar is shown on, so that an activity being destroyed can let go of it
 * and not leave it holding the activity's views.
 */
object SnackbarHelper {

    private var anchor: WeakReference<View>? = null

    fun release() {
        anchor?.clear()
        anchor = null
    }
}
