package com.jalverex.fever.profile.ui.fragment

/**
 * Forwards phone number button state emissions to handlePhoneState on the fragment.
 */
internal class ObservePhoneNumberButtonStateAdapter(private val fragment: EditProfileFragment) : Function1<UserProfileViewModel.PhoneButtonState, Unit> {
    override fun invoke(state: UserProfileViewModel.PhoneButtonState) {
        this.fragment.handlePhoneState(state)
    }
}
