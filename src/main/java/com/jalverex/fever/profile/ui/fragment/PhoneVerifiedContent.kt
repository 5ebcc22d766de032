package com.jalverex.fever.profile.ui.fragment

import alert.SucceedAlertView
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.jalverex.fever.R

/**
 * This is the content lambda for an animated-visibility block. It shows a success alert whose
 * cancel action is forwarded to the view model.
 */
internal class PhoneVerifiedContent(private val fragment: EditProfileFragment) :
    Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer?, p3: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                1589517088,
                p3,
                -1,
                "com.jalverex.fever.profile.ui.fragment.EditProfileFragment.setupAlertView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditProfileFragment.kt:228)"
            )
        }
        // The trailing integers are passed through unchanged to SucceedAlertView.showSucceed and
        // stringResource, together with the current composer p2.
        SucceedAlertView.showSucceed(
            null,
            true,
            fragment.viewModel::onAlertCancelClick,
            null,
            stringResource(
                R.string.edit_profile__phone_number_verified,
                p2,
                6
            ),
            null,
            p2,
            48,
            41
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
