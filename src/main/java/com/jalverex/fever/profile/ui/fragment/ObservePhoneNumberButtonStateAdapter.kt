package com.jalverex.fever.profile.ui.fragment

/**
 * Forwards phone number button state emissions to observerPhoneNumberButtonState on the fragment.
 */
internal class ObservePhoneNumberButtonStateAdapter(private val fragment: EditProfileFragment) : Function1<EditProfileViewModel.PhoneNumberButtonState, Unit> {
    override fun invoke(state: EditProfileViewModel.PhoneNumberButtonState) {
        this.fragment.observerPhoneNumberButtonState(state)
    }
}
