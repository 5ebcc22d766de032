/*
 * Saves the user's chosen gender through userRepository and publishes the outcome as a
 * GenderUpdate state on the view model.
 */
package com.jalverex.fever.profile.ui.fragment

import com.jalverex.fever.login.model.User
import gender.Gender
import kotlinx.coroutines.CoroutineScope
import app.profile.model.toUserUIModel
import app.network.result.Result

internal class GenderUpdateSuspend(
    private val viewModel: UserProfileViewModel,
    private val user: User,
    private val gender: Gender
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.userRepository.setUserProfile(user.id, gender = gender)
        // Any non-Success result leaves countryList untouched and only sets GenderUpdateFailed; on
        // success countryList is written before the succeeded state.
        if (result is Result.Success) {
            viewModel.countryList.value = result.unwrap().toUserUIModel()
            viewModel.genderState.value = UserProfileViewModel.GenderState.GenderUpdate.GenderUpdateSucceeded
        } else {
            viewModel.genderState.value = UserProfileViewModel.GenderState.GenderUpdate.GenderUpdateFailed
        }
    }
}
