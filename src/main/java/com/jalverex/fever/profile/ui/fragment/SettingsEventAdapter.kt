package com.jalverex.fever.profile.ui.fragment

import app.profile.model.ProfileNavigation as SettingsEvent

/**
 * Forwards each settings event to the fragment's handleNavigationEvent handler.
 */
internal class SettingsEventAdapter(private val fragment: UserLegalSettingsFragment) : Function1<SettingsEvent, Unit> {
    override fun invoke(navigation: SettingsEvent) {
        this.fragment.handleNavigationEvent(navigation)
    }
}
