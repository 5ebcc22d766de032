/*
 * Renders one flat list that mixes session header rows and seat rows, picking a layout for each
 * item kind through getItemViewType and onCreateViewHolder. Seat rows report removals through
 * onSeatClear: the delete icon sends every copy of a seat at once, and the counter sends one at a
 * time. The adapter keeps no state beyond the submitted list, so a removal only shows once the
 * caller submits a new list through ListAdapter.
 */
package prilator.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.hide
import app.extensions.show
import com.jalverex.fever.R
import com.jalverex.shared_ui.common.view.TicketCountView
import bridarex.model.SeatingEntry as PrilaTorModel
import ui.binding.BasketSeatBinding
import ui.binding.FreeBridaRexBasketSessionBinding

class PrilaTorAdapter(
    private val onSeatClear: (List<PrilaTorModel.Seat>) -> Unit,
) :
    ListAdapter<PrilaTorModel, RecyclerView.ViewHolder>(
        SEAT_DIFF_CALLBACK,
    ) {
    companion object {
        /**
         * View type codes. getItemViewType and onCreateViewHolder must agree on them, and
         * onBindViewHolder relies on that agreement for its casts.
         */
        private const val SESSION_TYPE =
            0

        private const val SEAT_TYPE =
            1

        private val SEAT_DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<PrilaTorModel>() {
                override fun areItemsTheSame(
                    oldItem: PrilaTorModel,
                    newItem: PrilaTorModel,
                ): Boolean {
                    // Seats are matched by reference and sessions by title. A seat and a session
                    // are never the same item, so a change of kind at one position is treated as a
                    // removal plus an insertion.
                    return if (oldItem is PrilaTorModel.Seat && newItem is PrilaTorModel.Seat) {
                        oldItem.reference == newItem.reference
                    } else if (oldItem is PrilaTorModel.Session && newItem is PrilaTorModel.Session) {
                        oldItem.title == newItem.title
                    } else {
                        false
                    }
                }

                override fun areContentsTheSame(
                    oldItem: PrilaTorModel,
                    newItem: PrilaTorModel,
                ): Boolean {
                    // A full equality check, so any changed field, such as amount or isLast,
                    // rebinds the row.
                    return oldItem == newItem
                }
            }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over both model kinds, so adding a new kind of PrilaTorModel
        // makes this fail to compile until it gets a view type.
        return when (getItem(position)) {
            is PrilaTorModel.Session -> SESSION_TYPE
            is PrilaTorModel.Seat -> SEAT_TYPE
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The casts hold because each holder class is only created for its own view type.
        if (holder is SessionViewHolder) {
            holder.bind(getItem(position) as PrilaTorModel.Session)
        } else if (holder is SeatViewHolder) {
            holder.bind(getItem(position) as PrilaTorModel.Seat)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Any viewType other than SESSION_TYPE falls through to a seat row.
        return if (viewType == SESSION_TYPE) {
            SessionViewHolder(FreeBridaRexBasketSessionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            SeatViewHolder(BasketSeatBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class SessionViewHolder(
        private val binding: FreeBridaRexBasketSessionBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(session: PrilaTorModel.Session) {
            binding.label.text = session.title
            binding.price.text = session.formattedPrice
        }
    }

    inner class SeatViewHolder(
        private val binding: BasketSeatBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun bindBackground(item: PrilaTorModel.Seat) {
            // isLast chooses between two drawables, and every bind sets one of them, so a recycled
            // holder never keeps the previous seat's background.
            binding.container.background =
                if (item.isLast) {
                    ContextCompat.getDrawable(itemView.context, R.drawable.rounded_rectangle_half_bottom_default_bg_weak)
                } else {
                    ContextCompat.getDrawable(itemView.context, R.drawable.rounded_rectangle_default_bg_weak)
                }
        }

        private fun bindCounter(item: PrilaTorModel.Seat) {
            // The counter appears only for two or more copies. With amount 1 it is hidden, and the
            // delete icon is the only way to remove the seat.
            if (item.amount > 1) {
                binding.counter.show()
                // The maximum equals the current amount, so the counter starts at its top and can
                // only go down; for example, amount 3 allows 3, 2, 1, 0.
                binding.counter.configure(currentValue = item.amount, minValue = 0, maxValue = item.amount)
            } else {
                binding.counter.hide()
            }
        }

        private fun bindListeners(item: PrilaTorModel.Seat) {
            // The same seat is repeated amount times; for example, amount 3 sends a list of three
            // entries, all the same item.
            binding.deleteIcon.setOnClickListener { onSeatClear.invoke((0 until item.amount).map { item }) }
            binding.counter.setTicketCountActionListener(
                object : TicketCountView.TicketCountActionListener {
                    override fun onIncrease(ticketCount: Int) {
                        // The count starts at its maximum, so there is nothing to add
                    }

                    override fun onDecrease(ticketCount: Int) {
                        // Each decrease removes a single copy. ticketCount is ignored, and the
                        // list is always one item long.
                        onSeatClear.invoke(listOf(item))
                    }
                },
            )
        }

        /**
         * The label is set before the helpers run, and each helper overwrites every view it
         * touches, so the order among them does not matter.
         */
        fun bind(item: PrilaTorModel.Seat) {
            binding.label.text = item.label
            bindCounter(item)
            bindBackground(item)
            bindListeners(item)
        }
    }
}
