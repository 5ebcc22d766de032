package com.jalverex.fever.profile.ui.fragment

import app.profile.model.ActionState as LoadingStatus

/**
 * Forwards each loading status to the fragment's handleLoadingState handler.
 */
internal class LoadingStatusAdapter(private val fragment: UserLegalSettingsFragment) : Function1<LoadingStatus, Unit> {
    override fun invoke(status: LoadingStatus) {
        this.fragment.handleLoadingState(status)
    }
}
