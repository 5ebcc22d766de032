/*
 * Turns a loaded settings result into a privacy policy navigation event on the view model, then
 * returns that action state to idle.
 */
package app.settings

import app.profile.model.ActionState
import app.profile.model.ProfileNavigation
import com.jalverex.webview.utils.Event as Resource
import com.jalverex.fever.legal.data.model.remote.LegalDocuments as LoadedSettings

internal class IdLoadedCallback(
    private val viewModel: SettingsViewModel,
) : (LoadedSettings?) -> Unit {

    override fun invoke(p1: LoadedSettings?) {
        onIdLoaded(settings = p1)
    }

    fun onIdLoaded(settings: LoadedSettings?) {
        // A null result still emits the event, carrying a null URL.
        viewModel.navigationEvents.value =
            Resource(ProfileNavigation.PrivacyPolicyLink(settings?.privacyPolicyUrl))
        viewModel._locationPermissionLive.value = ActionState.ActionIdle
    }
}
