package com.jalverex.fever.profile.ui.fragment

import com.jalverex.fever.profile.model.LoadingStatus

/**
 * Forwards each loading status to the fragment's manageLoading handler.
 */
internal class LoadingStatusAdapter(private val fragment: UserLegalSettingsFragment) : Function1<LoadingStatus, Unit> {
    override fun invoke(status: LoadingStatus) {
        this.fragment.manageLoading(status)
    }
}
