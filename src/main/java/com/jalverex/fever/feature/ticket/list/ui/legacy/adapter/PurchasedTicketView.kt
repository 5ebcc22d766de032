/*
 * A CardView that shows one purchased ticket: its plan image, title, quantity, subtitle, validity
 * line, status badge and a nested header state. loadTicket is the public entry point. It suspends
 * because the image load is a suspend call, and only then fills in the text fields. Each update
 * method sets the content and visibility of its own view from the ticket, and the ticket is then
 * handed to headerStateView, whose own presenter picks the header.
 */
package com.jalverex.fever.feature.ticket.list.ui.legacy.adapter

import ticketmodel.Ticket
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import imageloading.loadOptimized
import java.util.Date
import ticketresources.StringResources
import dateformat.DateText
import dateformat.asDateTimeToDisplay
import dateformat.parseTimeStamp
import ticketbinding.PurchasedTicketBinding

/**
 * A View that displays a single purchased ticket in the list view.
 */
class PurchasedTicketView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    // The layout is inflated with this card as its parent, so its views become the card's content.
    private val binding: PurchasedTicketBinding =
        PurchasedTicketBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Makes CardView add inner padding so that content is not drawn over the rounded corners.
        preventCornerOverlap = true
    }

    /**
     * Loads ticket info and plan image
     */
    private suspend fun loadTicketInfo(ticket: Ticket) {
        binding.run {
            // This suspends until the image call returns, so the title, quantity and the rest are
            // set only after it.
            ivPurchasedTicketPlanImage.loadOptimized(ticket.planImageUrl) {
                r(ivPurchasedTicketPlanImage.drawable)
            }
            tvPurchasedTicketTitle.text = ticket.title
            tvPurchasedTicketQuantity.text = ticket.quantity.toString()

            updateSubtitle(ticket)
            updateValidity(ticket)

            updateStatusBadge(ticket)
            headerStateView.bindTicket(ticket)
        }
    }

    /**
     * Update view ticket info and plan image.
     * @param ticket : ticket to show.
     */
    suspend fun loadTicket(ticket: Ticket) = loadTicketInfo(ticket)

    private fun updateStatusBadge(ticket: Ticket) {
        // The end date is compared with the current time when the ticket is bound; for example, an
        // end date of yesterday counts as expired.
        val isTicketEventExpired =
            parseTimeStamp(ticket.endDate).before(Date())
        // Either condition alone shows the badge, so an active ticket whose end date has passed
        // still gets one.
        val isStatusBadgeVisible =
            ticket.status == Ticket.Status.CANCELED || isTicketEventExpired

        binding.statusBadge.isGone = !isStatusBadgeVisible
    }

    private fun updateValidity(ticket: Ticket) {
        // A missing ticketPass counts as not unlimited, so the validity line is shown.
        val isUnlimitedTicketPass = ticket.ticketPass?.isUnlimited ?: false

        if (isUnlimitedTicketPass) {
            binding.tvPurchasedTicketValidity.isGone = true
        } else {
            val validFormat = context.getString(StringResources.ticketValidity)
            val validText = DateText(ticket.validityDate).asDateTimeToDisplay(validFormat)

            // Visibility is set explicitly because a previously bound unlimited ticket may have
            // hidden this view.
            binding.tvPurchasedTicketValidity.isGone = false
            binding.tvPurchasedTicketValidity.text = validText
        }
    }

    private fun updateSubtitle(ticket: Ticket) {
        val orderItemDescription = ticket.orderItemDescription

        // Both null and an empty description hide the subtitle.
        if (orderItemDescription.isNullOrEmpty()) {
            binding.tvPurchasedTicketSubtitle.isGone = true
        } else {
            binding.tvPurchasedTicketSubtitle.text = ticket.orderItemDescription
        }
    }
}
