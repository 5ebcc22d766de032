/*
 * Renders a ticket's codes, choosing an image layout or a text layout for each row, and reports
 * clicks on text codes to an optional listener. getItemViewType picks the layout from whether the
 * code has a non-empty image. onCreateViewHolder inflates the matching holder from that ordinal,
 * and onBindViewHolder passes the code to the holder's bind. Image holders ask the image loader to
 * fetch into the row's image view, while text holders show the code and keep it for their click
 * handler.
 */
package app.tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.data.model.ticket.TicketCode
import component.AppComponent
import extensions.setOnDebouncedClickListener
import experiments.plan.GifPerformanceFeatureChecker
import image.ImageLoader
import ui.binding.CodeImageBinding
import ui.binding.CodeTextBinding

class TicketCodeAdapter @JvmOverloads constructor(
    private val ticket: Ticket,
    private val imageLoader: ImageLoader = AppComponent.get().provideImageLoader(),
    private val gifPerformanceFeatureChecker: GifPerformanceFeatureChecker = AppComponent.get().gifPerformanceFeatureChecker(),
    private val listener: TicketCodeListener? = null
) : RecyclerView.Adapter<TicketCodeAdapter.TicketCodeViewHolder>() {

    enum class TicketCodeType {
        TEXT_CODE,
        IMAGE_CODE
    }

    override fun getItemCount(): Int = ticket.codes.size

    /**
     * Example: a code whose image is null or "" gets TEXT_CODE's ordinal 0, and any other image
     * gets IMAGE_CODE's ordinal 1. onCreateViewHolder depends on these ordinals matching.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!ticket.codes[position].image.isNullOrEmpty()) TicketCodeType.IMAGE_CODE.ordinal else TicketCodeType.TEXT_CODE.ordinal
    }

    override fun onBindViewHolder(holder: TicketCodeViewHolder, position: Int) = holder.bind(ticket.codes[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketCodeViewHolder {
        return if (viewType == TicketCodeType.TEXT_CODE.ordinal) {
            val binding = CodeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TextCodeViewHolder(binding)
        } else {
            val binding = CodeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ImageCodeViewHolder(binding)
        }
    }

    sealed class TicketCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: TicketCode) {}
    }

    inner class ImageCodeViewHolder(private val binding: CodeImageBinding) : TicketCodeViewHolder(binding.root) {

        override fun bind(item: TicketCode) {
            loadImage(item, binding.root)
        }

        private fun loadImage(code: TicketCode, view: View) {
            // The check takes the ticket's planId as a string. When it passes, the load requests
            // the GIF format; otherwise the loader's default format is used.
            if (gifPerformanceFeatureChecker.isPlanEnabled(ticket.planId.toString())) {
                imageLoader.load(
                    code.image,
                    view.findViewById<View>(R.id.imageView) as ImageView,
                    format = ImageLoader.Format.GIF
                )
            } else {
                imageLoader.load(
                    code.image,
                    view.findViewById<View>(R.id.imageView) as ImageView
                )
            }
        }
    }

    inner class TextCodeViewHolder(private val binding: CodeTextBinding) : TicketCodeViewHolder(binding.root) {

        /**
         * The click is wired once per row, reports the most recently bound code, and is ignored
         * before any bind.
         */
        init {
            binding.root.setOnDebouncedClickListener {
                if (this::item.isInitialized) listener?.onCodeClick(item)
            }
        }

        private lateinit var item: TicketCode

        override fun bind(item: TicketCode) {
            this.item = item
            binding.tvCode.text = item.code
        }
    }
}
