/*
 * A RecyclerView adapter that shows a fixed list of channel models as rows with a title and an
 * icon, and passes the model of a tapped row to the listener. Each view holder sets one click
 * listener when it is created, and bind only swaps the stored model. A recycled row therefore
 * reports whichever item it last showed.
 */
package app.channels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChannelItemBinding
import support.help.ChannelPresentationModel

class ChannelAdapter(
    private val items: List<ChannelPresentationModel>,
    private val listener: (ChannelPresentationModel) -> Unit,
) : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {
    inner class ChannelViewHolder(private val binding: ChannelItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind before the row is shown; a click that came before any bind would fail on
         * this uninitialized lateinit.
         */
        private lateinit var channel: ChannelPresentationModel

        init {
            binding.root.setOnClickListener { listener(channel) }
        }

        fun bind(item: ChannelPresentationModel) {
            channel = item
            binding.title.text = item.getName()
            binding.icon.setImageResource(item.getIcon())
            // The subtitle is hidden on every channel row.
            binding.tvSectionSubtitle.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ChannelViewHolder = ChannelViewHolder(ChannelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        holder: ChannelViewHolder,
        position: Int,
    ) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
