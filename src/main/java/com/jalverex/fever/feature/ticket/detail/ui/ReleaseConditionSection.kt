/*
 * The outer layer of the release condition UI. It wraps ReleaseConditionLayout through d_2.b in
 * AppTheme.Content, which is the theme imported under another name. State and fragment pass down
 * unchanged through the layout to ReleaseConditionContent, where the callback reaches the
 * fragment's view model.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import a0.k_2
import a0.n_2

import ui.theme.IgniteTheme as AppTheme

import i0.d_2

class ReleaseConditionSection(
    private val state: TicketDetailViewModel.ReleaseConditionState,
    private val fragment: TicketDetailFragment
) : (k_2, Int) -> Unit {

    override fun invoke(composer: k_2, changed: Int) {
        // Compose only when the inputs changed or the composer cannot skip
        if (changed and 0b1011 != 0b0010 || !composer.k()) {
            if (n_2.O()) {
                n_2.W(
                    -853287793,
                    changed,
                    -1,
                    "com.jalverex.fever.feature.ticket.detail.ui.TicketDetailFragment.manageReleaseCondition.<anonymous>.<anonymous> (TicketDetailFragment.kt:774)"
                )
            }
            // The key 1079865918 matches the number ReleaseConditionLayout passes to n_2.W.
            AppTheme.Content(
                d_2.b(
                    composer,
                    1079865918,
                    true,
                    ReleaseConditionLayout(
                        state,
                        fragment
                    )
                ),
                composer,
                6
            )
            if (n_2.O()) {
                n_2.V()
            }
        } else {
            composer.P()
        }
    }
}
