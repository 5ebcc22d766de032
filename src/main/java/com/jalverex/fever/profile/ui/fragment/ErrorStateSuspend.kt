package com.jalverex.fever.profile.ui.fragment

import com.jalverex.network.exceptions.RestException

internal class ErrorStateSuspend(
    private val viewModel: UserProfileViewModel
) : suspend (RestException?) -> Unit {

    /**
     * The exception may be null and is never inspected; any failure ends in the Error button state.
     */
    override suspend fun invoke(exception: RestException?) {
        viewModel.phoneButtonState.value = UserProfileViewModel.PhoneButtonState.Error
    }
}
