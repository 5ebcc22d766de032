/*
 * Supplies a ProfileNavigator on demand and builds a new ProfileNavigatorImpl from the edit
 * profile fragment's context on each call.
 */
package com.jalverex.fever.profile.ui.fragment

import androidx.fragment.app.Fragment
import navigation.ProfileNavigator
import navigation.ProfileNavigatorImpl

class ProfileViewModelProvider(
    private val fragment: Fragment,
    private val editProfileFragment: EditProfileFragment
) : Function0<ProfileNavigator> {

    override fun invoke(): ProfileNavigator {
        // requireContext throws IllegalStateException if the fragment is not attached.
        val context = editProfileFragment.requireContext()
        return ProfileNavigatorImpl(context)
    }
}
