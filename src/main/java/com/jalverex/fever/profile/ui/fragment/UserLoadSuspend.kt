package com.jalverex.fever.profile.ui.fragment

import com.jalverex.fever.login.model.User
import app.network.result.handle

internal class UserLoadSuspend(
    private val viewModel: UserProfileViewModel
) : suspend (User) -> Unit {

    override suspend fun invoke(user: User) {
        // Loading is set before collecting, so the state stays Loading until the flow first emits;
        // a flow that completes empty leaves it there.
        viewModel.phoneButtonState.value = UserProfileViewModel.PhoneButtonState.Loading
        // Every emitted result replaces the user state: an error state on failure, the mapped state on success.
        viewModel.phoneNumberRepository.getNumber(user.id).collect { result ->
            result.handle(
                { viewModel.phoneButtonState.value = UserProfileViewModel.PhoneButtonState.Error },
                { viewModel.phoneButtonState.value = with(viewModel) { it.phoneNumberButtonState() } }
            )
        }
    }
}
