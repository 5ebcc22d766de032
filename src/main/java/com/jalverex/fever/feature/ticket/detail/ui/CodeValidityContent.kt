/*
 * Draws the code validity section from a nullable CodeValidityData, taking a composer and a change
 * mask. A null state skips CodeValidityView.Content entirely. Otherwise the data goes to it with a
 * modifier built by D_2.m and J_2.h from Modifier.a_6.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import codevalidity.CodeValidityView

import a0.k_2
import a0.n_2

import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.J_2
import androidx.compose.ui.Modifier

import k1.h_2

import model.CodeValidityData

class CodeValidityContent(private val state: CodeValidityData?) : (k_2, Int) -> Unit {

    /**
     * Worked mask: changed = 2 leaves 2 after the and with 0b1011, so the body runs only when
     * composer.k() is false; changed = 3 leaves 3, so the body runs whatever composer.k() returns.
     */
    override fun invoke(composer: k_2, changed: Int) {
        // Compose only when the inputs changed or the composer cannot skip
        if (changed and 0b1011 != 0b0010 || !composer.k()) {
            if (n_2.O()) {
                n_2.W(
                    343263664,
                    changed,
                    -1,
                    "com.jalverex.fever.feature.ticket.detail.ui.TicketDetailFragment.initCodeValidity.<anonymous>.<anonymous> (TicketDetailFragment.kt:1041)"
                )
            }

            state?.let {
                CodeValidityView.Content(
                    J_2.h(
                        D_2.m(Modifier.a_6, 0.0f, h_2.p(8), 0.0f, 0.0f, 13, null),
                        0.0f,
                        1,
                        null
                    ),
                    it,
                    composer,
                    6,
                    0
                )
            }

            if (n_2.O()) {
                n_2.V()
            }
        } else {
            composer.P()
        }
    }
}
