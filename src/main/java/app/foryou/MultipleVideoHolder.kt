package app.foryou

import android.os.Parcelable
import app.feed.viewmodel.FeedCarouselViewModel.CarouselItem
import ui.binding.ViewMultipleVideoCarouselItemBinding

/** The feed's stories carousel; the page it was on comes back when its row is recycled. */
internal class MultipleVideoHolder(
    private val binding: ViewMultipleVideoCarouselItemBinding,
) : BaseItemViewHolder<CarouselItem.FeedStories>(binding.root), CarouselsAdapter.KeyedStateHolder<Parcelable> {

    override fun bind(itemUI: CarouselItem.FeedStories, savedState: Parcelable?) {
        binding.videoView.apply {
            viewItemClickListener = itemUI.onItemClick
            pageSelectedListener = itemUI.onPageSelected
            setStories(itemUI.recommendationTrackerId, itemUI.stories)
            restoreItemState(savedState)
        }
    }

    // The feed has one stories carousel.
    override fun getKey(): String = "FeedStories"

    override fun getState(): Parcelable = binding.videoView.getItemState()
}
