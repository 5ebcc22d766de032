/*
 * A FrameLayout that holds one header label and lets a HeaderStatePresenter decide which ticket
 * state it shows. bindTicket passes the ticket to the presenter, and the presenter answers through
 * HeaderStateContract with one of the show methods or hideHeader. Each show method makes the label
 * visible and sets its text and background; hideHeader removes it from the layout. The presenter
 * is attached in init, so it can already call back on the first bindTicket.
 */
package com.jalverex.fever.feature.ticket.list.ui.legacy.adapter

import ticketmodel.Ticket
import headerstate.HeaderStatePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ticketresources.ColorRes
import ticketresources.StringResources
import ticketbinding.HeaderStateBinding

/**
 * A View that displays a header state on the view.
 */
class HeaderStateView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), HeaderStateContract {

    // Passing true attaches the inflated layout to this FrameLayout at once, so no separate
    // addView call is needed.
    private val binding = HeaderStateBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val presenter = HeaderStatePresenter()

    init {
        presenter.attachView(this)
    }

    fun bindTicket(ticket: Ticket) = presenter.bindTicket(ticket)

    override fun showExpired() {
        binding.headerText.apply {
            // Visibility is set back to VISIBLE in every show method because an earlier hideHeader
            // may have left the label GONE when the view is bound again.
            visibility = VISIBLE
            setText(StringResources.ticketExpired)
            setBackgroundResource(ColorRes.expiredBackground)
        }
    }

    override fun showPending() {
        binding.headerText.apply {
            visibility = VISIBLE
            setText(StringResources.ticketPending)
            setBackgroundResource(ColorRes.pendingBackground)
        }
    }

    override fun showActive() {
        binding.headerText.apply {
            visibility = VISIBLE
            setText(StringResources.ticketActive)
            setBackgroundResource(ColorRes.activeBackground)
        }
    }

    override fun showCancelled() {
        binding.headerText.apply {
            visibility = VISIBLE
            setText(StringResources.ticketCancelled)
            setBackgroundResource(ColorRes.cancelledBackground)
        }
    }

    override fun hideHeader() {
        // GONE rather than INVISIBLE, so the label takes up no space at all.
        binding.headerText.visibility = GONE
    }

    // Runs whenever a child is removed from this layout, and the presenter is detached at that
    // point.
    override fun onViewRemoved(child: View?) {
        presenter.detachView()
    }
}
