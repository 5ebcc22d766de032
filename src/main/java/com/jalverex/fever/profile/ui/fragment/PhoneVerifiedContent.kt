/*
 * Compose content for a closeable success alert that shows the phone-verified message and calls
 * the fragment's view model dismissAlert when closed.
 */
package com.jalverex.fever.profile.ui.fragment

import alert.SucceedAlertView
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalverex.fever.R

internal class PhoneVerifiedContent(private val fragment: EditProfileFragment) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        SucceedAlertView(
            closeable = true,
            onClose = fragment.viewModel::dismissAlert,
            description = stringResource(R.string.edit_profile__phone_number_verified),
        )
    }
}
