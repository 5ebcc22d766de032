package app.settings

import app.profile.model.ActionState
import app.profile.model.ProfileNavigation
import com.jalverex.webview.utils.Event as Resource
import config.LoadedSettings

private class UserDataLoadedCallback(
    private val viewModel: SettingsViewModel,
) : (LoadedSettings?) -> Unit {

    override fun invoke(p1: LoadedSettings?) {
        onUserDataLoaded(settings = p1)
    }

    fun onUserDataLoaded(settings: LoadedSettings?) {
        // A null settings value still emits a link, carrying a null terms URL.
        viewModel.nameState.value =
            Resource(ProfileNavigation.TermsLink(settings?.termsUrl()))
        // Resets the location permission state after each load, whether it succeeded or failed.
        viewModel.locationPermissionStateLive.value = ActionState.Idle
    }
}
