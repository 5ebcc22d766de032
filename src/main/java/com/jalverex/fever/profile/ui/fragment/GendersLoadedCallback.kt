package com.jalverex.fever.profile.ui.fragment

import gender.Gender

internal class GendersLoadedCallback(
    private val viewModel: UserProfileViewModel
) : (List<Gender>) -> Unit {

    override fun invoke(genders: List<Gender>) {
        // The picker receives updateGender as its selection callback; loading goes Idle only
        // after the picker is given the list.
        viewModel.navigation.showGenders(genders, viewModel::updateGender)
        viewModel.loadingState.value = UserProfileViewModel.LoadingState.Idle
    }
}
