package com.jalverex.fever.profile.ui.fragment

import com.jalverex.fever.login.model.User
import kotlinx.coroutines.CoroutineScope
import mapper.toUserUIModel
import app.network.result.Result

internal class ProfileUpdateSuspend(
    private val viewModel: UserProfileViewModel,
    private val user: User,
    private val birthday: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only the birthday is sent. On success the UI model is replaced before the status is set, so
     * status observers see the new profile; any non-Success result keeps the old model.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.profileRepository.updateProfile(user.id, birthday = birthday)
        if (result is Result.Success) {
            viewModel.userUiModel.value = result.unwrap().toUserUIModel()
            viewModel.updateStatus.value = UserProfileViewModel.UpdateStatus.ProfileUpdate.ProfileUpdateSucceeded
        } else {
            viewModel.updateStatus.value = UserProfileViewModel.UpdateStatus.ProfileUpdate.ProfileUpdateFailed
        }
    }
}
