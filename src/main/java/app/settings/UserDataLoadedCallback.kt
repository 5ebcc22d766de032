/*
 * Turns a loaded settings result into a terms and conditions navigation event on the view model,
 * then returns that action state to idle.
 */
package app.settings

import app.profile.model.ActionState
import app.profile.model.ProfileNavigation
import com.jalverex.webview.utils.Event as Resource
import com.jalverex.fever.legal.data.model.remote.LegalDocuments as LoadedSettings

internal class UserDataLoadedCallback(
    private val viewModel: SettingsViewModel,
) : (LoadedSettings?) -> Unit {

    override fun invoke(p1: LoadedSettings?) {
        onUserDataLoaded(settings = p1)
    }

    fun onUserDataLoaded(settings: LoadedSettings?) {
        // A null result still emits the event, with a null URL.
        viewModel.navigationEvents.value =
            Resource(ProfileNavigation.TermsLink(settings?.termsAndConditionsUrl))
        viewModel._locationPermissionLive.value = ActionState.ActionIdle
    }
}
