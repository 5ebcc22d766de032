package com.jalverex.fever.profile.ui.fragment

/**
 * Forwards gender button state emissions to the fragment's observeGenderButtonState handler.
 */
internal class ObserveGenderButtonStateAdapter(private val fragment: EditProfileFragment) : Function1<EditProfileViewModel.GenderButtonState, Unit> {
    override fun invoke(state: EditProfileViewModel.GenderButtonState) {
        this.fragment.observeGenderButtonState(state)
    }
}
