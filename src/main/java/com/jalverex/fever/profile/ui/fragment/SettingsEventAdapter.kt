package com.jalverex.fever.profile.ui.fragment

import com.jalverex.fever.profile.model.SettingsEvent

/**
 * Forwards each settings event to the fragment's manageSettingsEvent handler.
 */
internal class SettingsEventAdapter(private val fragment: UserLegalSettingsFragment) : Function1<SettingsEvent, Unit> {
    override fun invoke(navigation: SettingsEvent) {
        this.fragment.manageSettingsEvent(navigation)
    }
}
