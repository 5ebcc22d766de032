package com.jalverex.fever.profile.ui.fragment

/**
 * Forwards each navigation emission to the fragment's handlePhoneNavigation handler.
 */
internal class ObserveNavigationAdapter(private val fragment: EditProfileFragment) : Function1<UserProfileViewModel.NavigationEvent, Unit> {
    override fun invoke(navigation: UserProfileViewModel.NavigationEvent) {
        this.fragment.handlePhoneNavigation(navigation)
    }
}
