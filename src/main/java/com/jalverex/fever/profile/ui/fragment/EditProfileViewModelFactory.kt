/*
 * ViewModel factory that builds a UserProfileViewModel from the fragment's profile repository and
 * casts it to whatever class was requested.
 */
package com.jalverex.fever.profile.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EditProfileViewModelFactory(private val fragment: EditProfileFragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UserProfileViewModel(this.fragment.profileRepository) as T
    }
}
