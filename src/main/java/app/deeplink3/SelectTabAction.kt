/*
 * Deep-link action that selects the Tickets tab in the main activity and then passes its stored
 * deep-link state to the callback, in that order.
 */
package app.deeplink3

import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.ui.view.FeverBottomNavigationView
import deeplink2.DeepLink2

internal class SelectTabAction(
    private val block: (DeepLink2) -> Unit,
    private val state: DeepLink2,
) : suspend (MainActivity) -> Unit {

    override suspend fun invoke(activity: MainActivity) {
        activity.selectTab(FeverBottomNavigationView.Tab.Tickets())
        block(state)
    }
}
