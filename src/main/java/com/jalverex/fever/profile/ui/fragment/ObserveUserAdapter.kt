package com.jalverex.fever.profile.ui.fragment

import app.profile.model.UserUIModel

/**
 * Lets a plain function stand in where user updates go to handleProfileUpdate on the fragment.
 */
internal class ObserveUserAdapter(private val fragment: EditProfileFragment) : Function1<UserUIModel, Unit> {
    override fun invoke(user: UserUIModel) {
        this.fragment.handleProfileUpdate(user)
    }
}
