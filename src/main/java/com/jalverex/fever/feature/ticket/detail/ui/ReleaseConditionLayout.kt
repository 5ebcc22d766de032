/*
 * The middle layer of the release condition UI. It calls v.d_2.g with true as its first argument
 * and, as content, a ReleaseConditionContent on the same state and fragment wrapped by d_2.b. The
 * state is not checked here, so a state that is not Visible is only rejected once the inner
 * content runs.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import a0.k_2
import a0.n_2

import i0.d_2

class ReleaseConditionLayout(
    private val state: TicketDetailViewModel.ReleaseConditionState,
    private val fragment: TicketDetailFragment
) : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        // Compose only when the inputs changed or the composer cannot skip
        if (changed and 0b1011 != 0b0010 || !composer.k()) {
            if (n_2.O()) {
                n_2.W(
                    1079865918,
                    changed,
                    -1,
                    "com.jalverex.fever.feature.ticket.detail.ui.TicketDetailFragment.manageReleaseCondition.<anonymous>.<anonymous>.<anonymous> (TicketDetailFragment.kt:775)"
                )
            }
            // The key 1578318438 given to d_2.b is the same number ReleaseConditionContent passes
            // to n_2.W.
            v.d_2.g(
                true,
                null,
                null,
                null,
                null,
                d_2.b(
                    composer,
                    1578318438,
                    true,
                    ReleaseConditionContent(
                        state,
                        fragment
                    )
                ),
                composer,
                196614,
                30
            )
            if (n_2.O()) {
                n_2.V()
            }
        } else {
            composer.P()
        }
    }
}
