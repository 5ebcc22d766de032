/*
 * Feeds the stories carousel from VideoItem values through a ListAdapter, so each new list is
 * diffed against the last. Binding hands the item's story and selected flag to the page's video
 * view.
 */
package videocarousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.data.model.story.Story
import ui.binding.VideoItemBinding

/** The pages of the stories carousel: each shows its story, plays it while selected, and reports a tap with its position. */
class VideoCarouselAdapter(
    items: List<VideoItem>,
    private val clickListener: (Story, Int) -> Unit,
) : ListAdapter<VideoItem, VideoCarouselAdapter.VideoViewHolder>(VideoItemDiff) {

    init {
        submitList(items)
    }

    class VideoViewHolder(val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoViewHolder(VideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.videoView.apply {
            story = item.story
            videoEnabled = item.isSelected
            // bindingAdapterPosition is read when the tap happens, so a page moved by a later diff
            // reports its current position.
            onClickListener = { clickListener(item.story, holder.bindingAdapterPosition) }
        }
    }

    private object VideoItemDiff : DiffUtil.ItemCallback<VideoItem>() {
        /**
         * Items match by story id, so a changed selected flag counts as a content change of the
         * same page and rebinds it.
         */
        override fun areItemsTheSame(oldItem: VideoItem, newItem: VideoItem) = oldItem.story.id == newItem.story.id
        override fun areContentsTheSame(oldItem: VideoItem, newItem: VideoItem) = oldItem == newItem
    }
}
