/*
 * Draws the padded ticket counter for the selector fragment and wires it both ways. User changes
 * go through TicketCountSelectionHandler to the view model, and the counter state is exposed to
 * the fragment as sessionListener, with labels taken from a plural resource.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ticket.TicketCountViewState
import com.jalverex.fever.R
import ticketcount.TicketCountTextSpec as TextSpec
import ticketcount.TicketCountView

internal class TicketSelectorContent(
    val fragment: SingleSessionSelectorFragment,
    val initialValue: Int,
    val minValue: Int,
    val maxValue: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The state is built once per initial, min and max values and kept across recompositions.
        val state = remember(initialValue, minValue, maxValue) { TicketCountViewState(initialValue, minValue, maxValue) }
        TicketCountView(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
            state = state,
            textSpec = TextSpec.Plural(R.plurals.screen__plan_detail__ticket_count),
            onValueChanged = TicketCountSelectionHandler(fragment),
        )
        // This runs on every composition, so after any key changes the fragment gets the newly
        // remembered state instead of the old one.
        fragment.sessionListener = state
    }
}
