/*
 * Shows a purchased ticket as a card: setTicket fills the inflated binding with the plan image,
 * name and ticket count, then hides or shows the place and date rows and an image overlay, and
 * passes the ticket on to the nested hsContainer view.
 */
package com.jalverex.fever.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.context.parseIsoToDate
import com.jalverex.fever.R
import com.jalverex.fever.data.model.ticket.Ticket
import dates.IsoDateTime as DateValue
import app.context.formatIsoLocalized
import image.ImageLoader
import component.AppComponent
import ui.binding.PurchasedTicketBinding
import java.util.Date

class PurchasedTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding = PurchasedTicketBinding.inflate(LayoutInflater.from(context), this)

    init {
        preventCornerOverlap = true
    }

    private fun bindTicket(ticket: Ticket) {
        AppComponent.get().provideImageLoader().load(
            ticket.planCoverImage,
            binding.ivPurchasedTicketPlanImage,
            600,
            400,
            2131231746,
            ImageLoader.Transformation.NONE,
            crossFade = false,
        )
        binding.tvPurchasedTicketPlanTitle.text = ticket.planName
        binding.tvPurchasedTicketCount.text = ticket.numberOfTickets.toString()
        bindPlaceName(ticket)
        bindDate(ticket)
        updateExpiredBadge(ticket)
        binding.hsContainer.setTicket(ticket)
    }

    private fun updateExpiredBadge(ticket: Ticket) {
        // Date.before is strict, so an end time exactly equal to now still counts as not expired.
        val isExpired = parseIsoToDate(ticket.endsAtIso).before(Date())
        // Example: an active ticket whose end was yesterday, or a canceled ticket ending next
        // year, both get the overlay VISIBLE; only a non-canceled ticket still in date hides it.
        if (ticket.ticketStatus != Ticket.TicketStatus.CANCELED && isExpired.not()) {
            binding.ivPurchasedTicketPlanImageOverlay.visibility = GONE
        } else {
            binding.ivPurchasedTicketPlanImageOverlay.visibility = VISIBLE
        }
    }

    private fun bindDate(ticket: Ticket) {
        // A null extra makes this comparison false, so the date row is shown.
        if (ticket.extra?.isTimeless == true) {
            binding.tvPurchasedTicketPlanDate.visibility = GONE
        } else {
            val format = AppComponent.get().resourceProvider().getString(R.string.system__week_month_day__format)
            val date = DateValue(ticket.startsAtIso).formatIsoLocalized(null, format)
            binding.tvPurchasedTicketPlanDate.visibility = VISIBLE
            binding.tvPurchasedTicketPlanDate.text = date
        }
    }

    private fun bindPlaceName(ticket: Ticket) {
        if (ticket.placeName.isNullOrEmpty()) {
            binding.tvPurchasedTicketPlanPlace.visibility = GONE
        } else {
            binding.tvPurchasedTicketPlanPlace.text = ticket.placeName
        }
    }

    fun setTicket(ticket: Ticket) {
        bindTicket(ticket)
    }
}
