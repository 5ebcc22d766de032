/*
 * Renders a fixed list of session detail rows of two kinds, booking fees and seats, in one
 * RecyclerView. getItemViewType returns each entry's type code, and onCreateViewHolder maps that
 * code to the matching binding and holder. onBindViewHolder checks the holder's class and casts
 * the entry at the same position to the matching subtype before binding. The list is taken at
 * construction and is never changed inside the adapter.
 */
package plans.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.setPriceText
import app.support.PriceToFormat
import com.jalverex.fever.R
import ui.binding.ItemSessionDetailBookingFeesBinding
import ui.binding.SessionDetailSeatBinding

class SessionDetailsAdapter(private val sessionDetailViews: List<SessionDetailsView>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = sessionDetailViews.size

    override fun getItemViewType(position: Int): Int = sessionDetailViews[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val aux: SessionDetailsView = sessionDetailViews[position]
        // The cast relies on the holder having been created for this position's own type code. A
        // holder of one kind given an entry of the other would throw ClassCastException.
        if (holder is BookingFeesViewHolder) {
            with(aux as SessionDetailsView.BookingFees) {
                holder.bind(ticketsNumber, price, cityCode)
            }
        } else if (holder is SeatsViewHolder) {
            with(sessionDetailViews[position] as SessionDetailsView.Seats) {
                holder.bind(seatDescription)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SessionDetailsView.TYPE_BOOKING_FEES -> BookingFeesViewHolder(
                ItemSessionDetailBookingFeesBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            SessionDetailsView.TYPE_SEATS -> SeatsViewHolder(
                SessionDetailSeatBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            else -> {
                // Only the two type codes declared on SessionDetailsView are accepted. Any other
                // type value coming from a list entry fails here, when the row is created.
                throw RuntimeException("Invalid view type! $viewType")
            }
        }
    }

    private class BookingFeesViewHolder(
        private val binding: ItemSessionDetailBookingFeesBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(ticketsNumber: Int, priceFormat: PriceToFormat, cityCode: String) {
            binding.tvTicketsNumber.text = binding.root.context.getString(
                R.string.purchase_summary_ticket_number,
                ticketsNumber
            )
            // In these cities the fee is labelled as tax.
            setPriceText(
                binding.tvFeeDetails,
                priceFormat,
                if (listOf("YQB", "YUL").contains(cityCode)) {
                    // City codes are compared exactly, so a code in another case or with spaces
                    // gets the booking fee label below.
                    R.string.purchase__moreinfo__tax
                } else {
                    R.string.purchase__moreinfo__total_booking_fee
                }
            )
        }
    }

    private class SeatsViewHolder(
        private val binding: SessionDetailSeatBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(seatDescription: String) {
            binding.text.text = seatDescription
        }
    }
}
