/*
 * Deep-link action that, when invoked with the main activity, starts the user legal settings
 * screen.
 */
package app.deeplink3

import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.profile.ui.activity.UserLegalSettingsActivity

internal class OpenLegalSettingsAction : suspend (MainActivity) -> Unit {

    override suspend fun invoke(activity: MainActivity) {
        UserLegalSettingsActivity.start(activity)
    }
}
