package callbacks

import app.dialog.Navigator
import app.search.callbacks.ScreenCallbacks

/**
 * Leaves a screen for the home screen, whichever way it ends: the home screen then shows the
 * feed, the login or the onboarding as the user's state requires.
 */
class NavigatorScreenCallbacks(private val navigator: Navigator) : ScreenCallbacks {
    override fun onDismiss() = navigator.openHome()

    override fun onRetry() = navigator.openHome()

    override fun onClear() = navigator.openHome()
}
