package com.jalverex.fever.profile.ui.fragment

/**
 * Forwards gender button state emissions to the fragment's handleGenderState handler.
 */
internal class ObserveGenderButtonStateAdapter(private val fragment: EditProfileFragment) : Function1<UserProfileViewModel.LoadingState, Unit> {
    override fun invoke(state: UserProfileViewModel.LoadingState) {
        this.fragment.handleGenderState(state)
    }
}
