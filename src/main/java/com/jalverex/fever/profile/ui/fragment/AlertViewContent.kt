/*
 * Compose content that reads the fragment view model's alert state as Compose state and shows or
 * hides the phone-verified content through AnimatedVisibility, which is built with this fragment.
 */
package com.jalverex.fever.profile.ui.fragment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState

internal class AlertViewContent(
    private val fragment: EditProfileFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val editProfileFragment = fragment
        // Until the LiveData emits, a default AlertState is the initial value, so the first
        // composition still has a state to read.
        val state by editProfileFragment.viewModel.alertStateLiveData.observeAsState(
            UserProfileViewModel.AlertState()
        )
        // Shows or hides the phone-verified content with animation whenever the observed state's
        // visible flag changes.
        AnimatedVisibility(
            visible = state.visible,
            content = { PhoneVerifiedContent(editProfileFragment).invoke(this) },
        )
    }
}
