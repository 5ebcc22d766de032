/*
 * Shows a paged list of purchased tickets. PagingAdapter handles the paging, and this class
 * creates one PurchasedTicketView per row and hands it each Ticket. Row selection and end-of-data
 * events from each holder are passed on to a PurchasedTicketsListener.
 */
package app.tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import component.AppComponent
import com.jalverex.fever.R
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.ui.view.PurchasedTicketView
import app.imageurl.ImageUrlFactory
import image.ImageLoader
import ui.paging.PagingAdapter

class PurchasedTicketsAdapter(
    private val listener: PurchasedTicketsListener,
    private val imageLoader: ImageLoader = AppComponent.get().provideImageLoader(),
) : PagingAdapter<Ticket>() {

    /**
     * Returns -1, which is not a valid layout resource ID, rather than a loading layout; the error
     * layout below does the same.
     */
    override fun getLoadingLayoutResId(): Int = -1

    override fun getErrorLayoutResId(): Int = -1

    /**
     * Inflates with attachToRoot false because RecyclerView attaches row views itself.
     */
    override fun createDataViewHolder(parent: ViewGroup): ItemViewHolder =
        PurchasedTicketViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_purchased_ticket, parent, false))

    inner class PurchasedTicketViewHolder(itemView: View) : ItemViewHolder(itemView) {
        private val ticketView: PurchasedTicketView = itemView.findViewById(R.id.ptvTicketView)
        override fun bindItem(data: Ticket, selected: Boolean) {
            // Replaced on every bind. It maps a selection to onTicketClick with the ticket and
            // position, and the end of data to onRefresh.
            setDataSelectorListener(object : DataSelectorListener<Ticket> {
                override fun onDataSelected(data: Ticket, pos: Int) {
                    listener.onTicketClick(data, pos)
                }

                override fun onDataEnd() {
                    listener.onRefresh()
                }
            })
            ticketView.setTicket(data)
        }
    }

    companion object {
        @JvmField
        val defaultViewType = ImageUrlFactory.DEFAULT_INDEX
    }
}
