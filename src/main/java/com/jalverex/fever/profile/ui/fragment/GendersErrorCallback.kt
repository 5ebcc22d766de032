/*
 * Turns any error, null included, into a failed gender update and ends loading.
 */
package com.jalverex.fever.profile.ui.fragment

import com.jalverex.network.exceptions.RestException

internal class GendersErrorCallback(
    private val viewModel: UserProfileViewModel
) : (RestException?) -> Unit {

    override fun invoke(exception: RestException?) {
        viewModel.genderState.value = UserProfileViewModel.GenderState.GenderUpdate.GenderUpdateFailed
        // Idle here matches GendersLoadedCallback, so loading ends on either outcome.
        viewModel.loadingState.value = UserProfileViewModel.LoadingState.Idle
    }
}
