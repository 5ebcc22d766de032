/*
 * Callback that persists the settings of passed UserPreferences through the view model's
 * repository.
 */
package debug.experiments

import fl.UserPreferences

internal class UserPreferencesSaver(
    private val viewModel: UserSettingsViewModel
) : (UserPreferences) -> Unit {

    override fun invoke(userPreferences: UserPreferences) {

        viewModel.preferencesRepository.save(userPreferences.settings)

    }

}
