package com.jalverex.fever.profile.ui.fragment

import gender.Gender

internal class GendersLoadedCallback(
    private val viewModel: UserProfileViewModel
) : (List<Gender>) -> Unit {

    override fun invoke(genders: List<Gender>) {
        // The picker receives onGenderChanged as its selection callback; loading goes Idle only
        // after the picker is given the list.
        viewModel.genderPicker.showGenders(genders, viewModel::onGenderChanged)
        viewModel.gendersLoadingState.value = UserProfileViewModel.LoadingState.Idle
    }
}
