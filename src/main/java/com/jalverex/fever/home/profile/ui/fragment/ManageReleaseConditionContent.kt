/*
 * Compose content that shows the release-condition message inside a scaffold, with an optional
 * action whose click goes to a DismissAction built from the fragment.
 */
package com.jalverex.fever.home.profile.ui.fragment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import checkin.ReleaseConditionView
import com.jalverex.fever.feature.ticket.detail.ui.DismissAction
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel
import ui.theme.CalendarSurface as TaxDetailScaffold

internal class ManageReleaseConditionContent(
    private val status: TicketDetailViewModel.ReleaseConditionState,
    private val fragment: TicketDetailFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TaxDetailScaffold {
            AnimatedVisibility(visible = true) {
                // Status must be Shown, because any other state fails this cast when the content
                // is composed.
                val info = (status as TicketDetailViewModel.ReleaseConditionState.Shown).releaseConditionInfo
                // Action text is passed only while isCTAEnabled is true and is null otherwise.
                ReleaseConditionView(
                    info.msg,
                    actionText = info.ctaTitle.takeIf { info.isCTAEnabled },
                    onClick = DismissAction(fragment)
                )
            }
        }
    }
}
