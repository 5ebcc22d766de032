package app.foryou

import android.os.Parcelable
import android.view.View
import app.feed.viewmodel.FeedCarouselViewModel.CarouselItem
import ui.binding.FeedLegalInfoBinding

/**
 * The legal texts at the end of the feed: a loader until they are loaded, which it asks the
 * listener for, then the texts one a line.
 */
internal class LegalInformationHolder(
    private val binding: FeedLegalInfoBinding,
    private val listener: CarouselsAdapter.FeedItemListener,
) : BaseItemViewHolder<CarouselItem.LegalInformation>(binding.root) {

    override fun bind(itemUI: CarouselItem.LegalInformation, savedState: Parcelable?) {
        val loaded = itemUI.legalInformation != null
        binding.loader.visibility = if (loaded) View.GONE else View.VISIBLE
        binding.legalInformationText.text = itemUI.getLegalInformationTexts().joinToString("\n")
        if (!loaded) listener.onRefresh()
    }
}
