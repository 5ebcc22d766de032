/*
 * Shows a ticket's attachments as a list and forwards clicks on rows to an optional listener. Each
 * row stores its attachment when bound, and a click handler set up once per row reads that stored
 * value.
 */
package app.tickets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.data.model.ticket.TicketAttachment
import extensions.setOnDebouncedClickListener
import ui.binding.AttachmentTextBinding

class TicketAttachmentAdapter(attachmentsList: List<TicketAttachment>, private val listener: TicketAttachmentListener?) :
    RecyclerView.Adapter<TicketAttachmentAdapter.TicketAttachmentViewHolder>() {

    private val attachments = attachmentsList

    override fun onBindViewHolder(holder: TicketAttachmentViewHolder, position: Int) = holder.bind(attachments[position])

    override fun getItemCount() = attachments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketAttachmentViewHolder {
        val binding = AttachmentTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TicketAttachmentViewHolder(binding)
    }

    inner class TicketAttachmentViewHolder(private val binding: AttachmentTextBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * The handler is attached once, when the row is created, and reads item at click time, so
         * a recycled row reports the attachment it was last bound to. Clicks before the first
         * bind, or on an attachment with an empty url, do nothing.
         */
        init {
            binding.root.setOnDebouncedClickListener {
                if (this::item.isInitialized && item.url.isNotEmpty()) {
                    listener?.onAttachmentClick(item)
                }
            }
        }

        private lateinit var item: TicketAttachment

        fun bind(item: TicketAttachment) {
            this.item = item
        }
    }
}
