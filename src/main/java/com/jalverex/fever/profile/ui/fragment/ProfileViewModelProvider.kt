package com.jalverex.fever.profile.ui.fragment

import access.AccessLevelBuilder
import androidx.fragment.app.Fragment
import payment.PaymentEvent

class ProfileViewModelProvider(
    private val fragment: Fragment,
    private val editProfileFragment: EditProfileFragment
) : Function0<AccessLevelBuilder> {

    override fun invoke(): AccessLevelBuilder {
        // The payment event is read from the wrapped fragment, while the context comes from
        // editProfileFragment.
        val paymentEvent = PaymentEvent.from(fragment)
        // requireContext throws if the fragment is not attached, so this must run only while it is
        // attached.
        val context = editProfileFragment.requireContext()
        return AccessLevelBuilder(context, paymentEvent)
    }
}
