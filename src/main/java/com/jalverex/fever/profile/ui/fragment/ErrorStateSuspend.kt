package com.jalverex.fever.profile.ui.fragment

import com.jalverex.network.exceptions.RestException

internal class ErrorStateSuspend(
    private val viewModel: UserProfileViewModel
) : suspend (RestException?) -> Unit {

    /**
     * The exception may be null and is never inspected; any failure ends in UserLoadError.
     */
    override suspend fun invoke(exception: RestException?) {
        viewModel.userState.value = UserProfileViewModel.State.UserLoadError
    }
}
