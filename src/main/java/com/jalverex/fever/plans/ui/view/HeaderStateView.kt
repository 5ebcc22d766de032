/*
 * Shows a ticket's status as a coloured label. setTicket hands the ticket to the presenter, which
 * calls back one of the show methods on this view. Each status method writes the label's text and
 * background and makes it visible, while showDefault hides the label.
 */
package com.jalverex.fever.plans.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalverex.fever.R
import com.jalverex.fever.data.model.ticket.Ticket
import ui.binding.PlanStateViewBinding
import app.checkout2.TicketStatusPresenter
import app.checkout2.TicketStatusView

class HeaderStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    TicketStatusView {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = PlanStateViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val presenter = TicketStatusPresenter()

    init {
        // The view registers itself with the presenter at construction, so it is attached before
        // setTicket can reach the presenter.
        presenter.onViewCreated(this, null)
    }

    /**
     * This is the shared helper for every visible status; it sets visibility, text and background
     * together so no earlier label's colour is left behind.
     */
    private fun showLabel(@StringRes textRes: Int, @DrawableRes backgroundRes: Int) {
        binding.text.run {
            visibility = VISIBLE
            setText(textRes)
            setBackgroundResource(backgroundRes)
        }
    }

    override fun showExpired() =
        showLabel(R.string.screen__ticket_list__label_finished, R.drawable.background_rounded_label_grey)

    override fun showDefault() {
        binding.text.visibility = GONE
    }

    override fun showStarted() =
        showLabel(R.string.screen__ticket_list__label_today, R.drawable.background_rounded_label_green)

    /**
     * The call is forwarded only when the view's context implements UpdateView; otherwise nothing
     * happens.
     */
    override fun showUpdateDialog(message: String?) {
        (context as? app.update.UpdateView)?.showUpdateDialog(message)
    }

    fun setTicket(ticket: Ticket) {
        presenter.loadTicketStatus(ticket)
    }

    override fun showCheckInOpen() =
        showLabel(R.string.screen__ticket_list__label_tomorrow, R.drawable.background_rounded_label_yellow)

    override fun showCancelled() =
        showLabel(R.string.screen__ticket_list__label_canceled, R.drawable.background_rounded_label_red)

    /**
     * ViewGroup calls this whenever a child is removed from this layout, and the presenter is
     * destroyed at that point.
     */
    override fun onViewRemoved(view: View?) {
        presenter.destroy()
    }
}
