/*
 * Renders a checkout summary as a RecyclerView list in which each SummaryItem gets its own row
 * layout. getItemViewType turns an item into its ItemType integer. onCreateViewHolder maps that
 * integer back to a holder kind, and onBindViewHolder casts the holder to match the item's
 * subclass. The items list is the only data source. Ticket and installments rows write their
 * expand/collapse state back into the UI objects they display, so a row that is rebound shows the
 * same state again.
 */
package app.checkout.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTextPairBinding
import app.binding.ConstraintTripleBinding
import app.pricebreakdown2.BreakdownInformationData
import app.order.ui.OrderTicketUI
import app.order.ui.OrderUI
import app.pricebreakdown.Margin
import app.pricebreakdown.PriceBreakdownViewHolderConfig as PriceBreakdownConfig
import app.pricebreakdown.PriceBreakdownViewHolder
import com.jalverex.fever.R
import ui.binding.ItemOrderDetailsBreakdownInformationBinding

/**
 * Positions index straight into items, so getItemCount, getItemViewType and onBindViewHolder must
 * all see the same list.
 */
class SummaryAdapter(private val items: List<SummaryItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Body rows use the three-view layout with fixed label and price styles and a fixed right and
     * top margin passed through the holder config.
     */
    private fun createBodyViewHolder(parent: ViewGroup): PriceBreakdownViewHolder {
        // Passing false for attachToRoot is required because RecyclerView adds the row view
        // itself; attaching it here would put it in the parent twice.
        val itemBinding = ConstraintTripleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PriceBreakdownViewHolder(
            binding = itemBinding,
            config = PriceBreakdownConfig(
                labelStyle = R.style.BlackBook_Medium,
                priceStyle = R.style.BlackBold_Medium,
                margin = Margin(right = 48, top = 16)
            )
        )
    }

    private fun createHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        val itemBinding = ConstraintTextPairBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HeaderViewHolder(itemBinding)
    }

    /**
     * Installments and ticket rows inflate the same breakdown layout and differ only in the holder
     * that fills it.
     */
    private fun createInstallmentsViewHolder(parent: ViewGroup): InstallmentsViewHolder {
        val itemBinding = ItemOrderDetailsBreakdownInformationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InstallmentsViewHolder(itemBinding)
    }

    private fun createTicketViewHolder(parent: ViewGroup): TicketViewHolder {
        val itemBinding = ItemOrderDetailsBreakdownInformationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TicketViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Sends the enum's integer as the view type, for example a TicketItem yields 1, which
     * onCreateViewHolder turns back into TICKET.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each cast holds only because the holder was created from this same item's type; if an
        // item's ItemType and its subclass ever disagreed, the cast would throw
        // ClassCastException.
        when (item) {
            is SummaryItem.HeaderItem -> (holder as HeaderViewHolder).bind(item)
            is SummaryItem.BodyItem -> (holder as PriceBreakdownViewHolder).bind(item.priceBreakdownUI)
            is SummaryItem.TicketItem -> (holder as TicketViewHolder).bind(item.ticketUI)
            is SummaryItem.InstallmentsItem -> (holder as InstallmentsViewHolder).bind(item.installmentsBreakdownUI)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (SummaryItem.ItemType.fromValue(viewType)) {
            SummaryItem.ItemType.TICKET -> createTicketViewHolder(parent)
            SummaryItem.ItemType.BODY -> createBodyViewHolder(parent)
            SummaryItem.ItemType.INSTALLMENTS -> createInstallmentsViewHolder(parent)
            // Header and unknown view types both use the header layout
            else -> createHeaderViewHolder(parent)
        }

    class HeaderViewHolder(
        private val binding: ConstraintTextPairBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: SummaryItem.HeaderItem) {
            binding.subtitleText.setText(data.planName)
        }
    }

    class TicketViewHolder(private val binding: ItemOrderDetailsBreakdownInformationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Copies the ticket's label, price lines, number, total and expand flag into the data
         * object that the breakdown view displays.
         */
        fun bind(ticketUI: OrderTicketUI) {
            val ticketBreakdown = BreakdownInformationData(
                label = ticketUI.sessionLabel,
                priceBreakdownItems = ticketUI.priceBreakdownItems,
                ticketNumber = ticketUI.ticketNumber,
                totalPrice = ticketUI.totalPrice,
                isBreakdownExpanded = ticketUI.isBreakdownExpanded
            )
            // The callback stores the toggled flag on ticketUI, so a recycled or rebound row opens
            // in the state the user left it.
            binding.breakdownView.bind(ticketBreakdown) {
                ticketUI.isBreakdownExpanded = it
            }
        }
    }

    class InstallmentsViewHolder(private val binding: ItemOrderDetailsBreakdownInformationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(installmentsBreakdownUI: OrderUI.InstallmentsBreakdownUI) {

            // Ticket number and total price are left out, so those fields take the defaults of
            // BreakdownInformationData, and the label is a fixed literal.
            val ticketBreakdown = BreakdownInformationData(
                label = "Installments",
                priceBreakdownItems = installmentsBreakdownUI.priceBreakdownItems,
                isBreakdownExpanded = installmentsBreakdownUI.isBreakdownExpanded
            )
            binding.breakdownView.bind(ticketBreakdown) {
                installmentsBreakdownUI.isBreakdownExpanded = it
            }
        }
    }
}
