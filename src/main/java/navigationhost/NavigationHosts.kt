package navigationhost

import android.app.Activity

/** The screen that a navigator opens other screens from. */
class NavigationHost(val activity: Activity)

object NavigationHosts {
    fun from(activity: Activity): NavigationHost = NavigationHost(activity)
}
