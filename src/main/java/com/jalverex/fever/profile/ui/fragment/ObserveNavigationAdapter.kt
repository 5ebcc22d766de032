package com.jalverex.fever.profile.ui.fragment

/**
 * Forwards each navigation emission to the fragment's observeNavigation handler.
 */
internal class ObserveNavigationAdapter(private val fragment: EditProfileFragment) : Function1<EditProfileViewModel.Navigation, Unit> {
    override fun invoke(navigation: EditProfileViewModel.Navigation) {
        this.fragment.observeNavigation(navigation)
    }
}
