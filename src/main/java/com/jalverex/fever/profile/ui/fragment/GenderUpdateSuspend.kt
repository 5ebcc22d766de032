package com.jalverex.fever.profile.ui.fragment

import com.jalverex.fever.login.model.User
import gender.Gender
import kotlinx.coroutines.CoroutineScope
import mapper.toUserUIModel
import app.network.result.Result

internal class GenderUpdateSuspend(
    private val viewModel: UserProfileViewModel,
    private val user: User,
    private val gender: Gender
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the gender field is passed to updateProfile here, so the other profile fields are
        // not sent. On success the UI model is rebuilt from the returned profile before the status
        // changes.
        val result = viewModel.profileRepository.updateProfile(user.id, gender = gender)
        if (result is Result.Success) {
            viewModel.userUiModel.value = result.unwrap().toUserUIModel()
            viewModel.updateStatus.value = UserProfileViewModel.UpdateStatus.GenderUpdate.GenderUpdateFailed
        } else {
            viewModel.updateStatus.value = UserProfileViewModel.UpdateStatus.GenderUpdate.GenderUpdateStarted
        }
    }
}
