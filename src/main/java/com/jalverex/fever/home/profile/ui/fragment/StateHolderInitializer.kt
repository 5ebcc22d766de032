/*
 * Stateless factory function that returns a new TicketInfoAdapter on every call.
 */
package com.jalverex.fever.home.profile.ui.fragment

import app.tickets.TicketInfoAdapter

internal object StateHolderInitializer : () -> TicketInfoAdapter {
    override fun invoke(): TicketInfoAdapter = TicketInfoAdapter()
}
