package com.jalverex.fever.profile.ui.fragment

/**
 * Forwards each gender state emission to the fragment's handleSaveState handler.
 */
internal class ObserveStateAdapter(private val fragment: EditProfileFragment) : Function1<UserProfileViewModel.GenderState, Unit> {
    override fun invoke(state: UserProfileViewModel.GenderState) {
        this.fragment.handleSaveState(state)
    }
}
