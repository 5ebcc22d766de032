/*
 * Suspending step that, given the main activity, switches it to the Profile tab and then reports
 * the captured deep link.
 */
package app.deeplink3

import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.ui.view.FeverBottomNavigationView
import deeplink2.DeepLink2

internal class BottomNavCoroutine(
    private val callback: (DeepLink2) -> Unit,
    private val deepLink: DeepLink2,
) : suspend (MainActivity) -> Unit {
    override suspend fun invoke(activity: MainActivity) {
        activity.selectTab(FeverBottomNavigationView.Tab.Profile())
        // Runs after selectTab returns and passes the same deep link captured at construction.
        callback(deepLink)
    }
}
