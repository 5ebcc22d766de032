package com.jalverex.fever.profile.ui.fragment

/**
 * Forwards each UI model emission to the fragment's observeState handler.
 */
internal class ObserveStateAdapter(private val fragment: EditProfileFragment) : Function1<EditProfileViewModel.EditProfileUIModel, Unit> {
    override fun invoke(state: EditProfileViewModel.EditProfileUIModel) {
        this.fragment.observeState(state)
    }
}
