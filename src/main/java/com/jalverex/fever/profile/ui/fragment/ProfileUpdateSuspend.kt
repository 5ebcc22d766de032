/*
 * Saves the user's birthday string through userRepository and reports the outcome with the same
 * GenderUpdate states that GenderUpdateSuspend uses.
 */
package com.jalverex.fever.profile.ui.fragment

import com.jalverex.fever.login.model.User
import kotlinx.coroutines.CoroutineScope
import app.profile.model.toUserUIModel
import app.network.result.Result

internal class ProfileUpdateSuspend(
    private val viewModel: UserProfileViewModel,
    private val user: User,
    private val birthday: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.userRepository.setUserProfile(user.id, birthday = birthday)
        // On Success the returned profile is mapped into countryList before GenderUpdateSucceeded
        // is set; any other result only sets GenderUpdateFailed.
        if (result is Result.Success) {
            viewModel.countryList.value = result.unwrap().toUserUIModel()
            viewModel.genderState.value = UserProfileViewModel.GenderState.GenderUpdate.GenderUpdateSucceeded
        } else {
            viewModel.genderState.value = UserProfileViewModel.GenderState.GenderUpdate.GenderUpdateFailed
        }
    }
}
