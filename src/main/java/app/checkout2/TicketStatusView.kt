/*
 * Defines one callback per ticket status, and the presenter invokes one per load.
 */
package app.checkout2

import app.update.UpdateView

internal interface TicketStatusView : UpdateView {

    fun showExpired()

    fun showDefault()

    fun showStarted()

    fun showCheckInOpen()

    fun showCancelled()
}
